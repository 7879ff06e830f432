<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" import="educacion.*" %>
<jsp:useBean id="usuario" class="educacion.UsuarioBean" scope="session"/>
<html>
<head><title>Evaluaciones</title></head>
<body>
<h1>Evaluaciones</h1>
<ul>
<%
	EvaluacionBean e = new EvaluacionBean();
	int numeroEvaluaciones = e.numeroEvaluaciones();
	for (int i = 1; i <= numeroEvaluaciones; i++) {
%>
	<li><a href="Evaluacion?operacion=hacerEvaluacion&evaluacion=<%= i %>"><%= e.getNombreEvaluacion(i) %></a></li>
<%	} %>
	<li><a href="aleatorio.jsp">Evaluación aleatoria</a></li>
</ul>
<h2>Mis resultados</h2>
<table border="1">
	<tr><th>Evaluación (100: aleatoria)</th><th>Intentos</th><th>Puntuación</th></tr>
<%
	String idUsuario = usuario.getIdUsuario();
	int numeroResultados = e.getNumeroResultados(idUsuario);
	int[] idsResultados = e.getIdsResultados(idUsuario);
	for (int i = 0; i != numeroResultados; i++) {
		int idEvaluacion = e.getIdEvaluacionUsuario(idsResultados[i], idUsuario);
%>
	<tr><td><%= idEvaluacion %> <%= new EvaluacionBean().getNombreEvaluacion(idEvaluacion) %></td>
		<td><%= e.getIntentos(idEvaluacion, idUsuario) %></td><td><%= e.getPuntuacion(idEvaluacion, idUsuario) %></td></tr>
<%	} %>
</table>
<p><a href="principal.jsp">Principal</a></p>
</body>
</html>
