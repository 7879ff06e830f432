#!/bin/bash
# Deja lista la base de datos formacionprofesorado en este equipo; se puede ejecutar otra vez.
# MariaDB en localhost:3306, usuario root con la clave CHANGE_ME que llevan las URL de los beans.
set -e
cd "$(dirname "$0")"
if [ ! -x /usr/sbin/mariadbd ]; then
	apt-get update -qq
	DEBIAN_FRONTEND=noninteractive apt-get install -y -qq mariadb-server
fi
if ! mariadb-admin ping >/dev/null 2>&1; then
	service mariadb start
fi
mariadb -e "ALTER USER 'root'@'localhost' IDENTIFIED VIA unix_socket OR mysql_native_password USING PASSWORD('CHANGE_ME')"
mariadb < src/main/sql/formacionprofesorado.sql
