-- Esquema de la base de datos formacionprofesorado: una tabla por cada nombre que usan las consultas
CREATE DATABASE IF NOT EXISTS formacionprofesorado;
USE formacionprofesorado;

CREATE TABLE IF NOT EXISTS usuario (
	idUsuario VARCHAR(50) NOT NULL PRIMARY KEY,
	nombre VARCHAR(100),
	clave VARCHAR(255),
	tipo INT
);
-- la clave se guarda cifrada (sal:cifrado), mas larga que los 50 caracteres de antes
ALTER TABLE usuario MODIFY clave VARCHAR(255);

CREATE TABLE IF NOT EXISTS teoria (
	idTeoria INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	nombre VARCHAR(255),
	descripcion TEXT,
	url VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS estrategia (
	idEstrategia INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	nombre VARCHAR(255),
	descripcion TEXT,
	url VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS evento (
	idEvento INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	nombre VARCHAR(255),
	descripcion TEXT,
	url VARCHAR(255),
	idTeoria INT,
	idEstrategia INT
);

CREATE TABLE IF NOT EXISTS tactica (
	idTactica INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	nombre VARCHAR(255),
	descripcion TEXT,
	url VARCHAR(255),
	idEvento INT
);

CREATE TABLE IF NOT EXISTS ejemplo (
	idEjemplo INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	descripcion TEXT,
	url VARCHAR(255),
	idTactica INT
);

CREATE TABLE IF NOT EXISTS buscador (
	idPalabra INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	palabra VARCHAR(255),
	significado TEXT
);

CREATE TABLE IF NOT EXISTS evaluacion (
	idEvaluacion INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	nombre VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS pregunta (
	idPregunta INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	pregunta TEXT,
	opcion1 VARCHAR(255),
	opcion2 VARCHAR(255),
	opcion3 VARCHAR(255),
	correcta INT,
	referencia INT
);

CREATE TABLE IF NOT EXISTS eva_preg (
	idEvaluacion INT,
	idPregunta INT
);

CREATE TABLE IF NOT EXISTS resultado (
	idResultado INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	idUsuario VARCHAR(50),
	idEvaluacion INT,
	intentos INT,
	puntuacion INT
);

CREATE TABLE IF NOT EXISTS archivo (
	idArchivo INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	nombre VARCHAR(255),
	ruta VARCHAR(255),
	archivo LONGTEXT
);

CREATE TABLE IF NOT EXISTS enlace (
	idEnlace INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	nombre VARCHAR(255),
	enlace VARCHAR(255)
);
