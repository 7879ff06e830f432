<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<jsp:useBean id="usuario" class="educacion.UsuarioBean" scope="session"/>
<html>
<head><title>Registro</title></head>
<body>
<h1>Registro de usuario</h1>
<form action="Login" method="post">
	<input type="hidden" name="operacion" value="registrar">
	Nombre: <input type="text" name="nombre"><br>
	Usuario: <input type="text" name="idUsuario"><br>
	Contraseña: <input type="password" name="pass"><br>
	<input type="checkbox" name="1"> Profesor<br>
	<input type="submit" value="Registrar">
</form>
<p><%= usuario.getMensaje() %></p>
<p><a href="Login.jsp">Entrar</a></p>
</body>
</html>
