<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" import="educacion.*" %>
<jsp:useBean id="usuario" class="educacion.UsuarioBean" scope="session"/>
<html>
<head><title>Usuarios</title></head>
<body>
<h1>Usuarios</h1>
<table border="1">
	<tr><th>Usuario</th><th>Nombre</th><th>Tipo</th></tr>
<%
	UsuarioBean u = new UsuarioBean();
	int numeroUsuarios = u.numeroUsuarios();
	String[] usuarios = u.listarUsuarios();
	for (int i = 0; i != numeroUsuarios; i++) {
%>
	<tr><td><%= usuarios[3*i] %></td><td><%= usuarios[3*i+1] %></td><td><%= usuarios[3*i+2] %></td></tr>
<%	} %>
</table>
<form action="Login" method="post">
	<input type="hidden" name="operacion" value="eliminar">
	Usuario: <input type="text" name="idUsuario">
	<input type="submit" value="Eliminar">
</form>
<p><%= usuario.getMensaje2() %></p>
<p><a href="principal.jsp">Principal</a></p>
</body>
</html>
