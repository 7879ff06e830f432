<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<jsp:useBean id="usuario" class="educacion.UsuarioBean" scope="session"/>
<jsp:useBean id="evaluacion" class="educacion.EvaluacionBean" scope="session"/>
<html>
<head><title>Resultado</title></head>
<body>
<h1>Resultado</h1>
<p>Puntuación: <%= evaluacion.getPuntuacion(evaluacion.getIdEvaluacion(), usuario.getIdUsuario()) %></p>
<ul>
<%
	int[] errores = evaluacion.getErrores();
	for (int i = 0; i != errores.length; i++) {
		if (errores[i] == 1) {
%>
	<li><a href="Errores?error=<%= i %>">Pregunta <%= i+1 %> fallada: repasar</a></li>
<%		}
	} %>
</ul>
<p><a href="Errores?error=null">Volver a las evaluaciones</a></p>
</body>
</html>
