<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<jsp:useBean id="usuario" class="educacion.UsuarioBean" scope="session"/>
<html>
<head><title>Formación del profesorado</title></head>
<body>
<h1>Formación del profesorado</h1>
<form action="Login" method="post">
	<input type="hidden" name="operacion" value="entrar">
	Usuario: <input type="text" name="usuario"><br>
	Contraseña: <input type="password" name="pass"><br>
	<input type="submit" value="Entrar">
</form>
<p><%= usuario.getMensaje() %></p>
<p><a href="registro.jsp">Registrarse</a></p>
</body>
</html>
