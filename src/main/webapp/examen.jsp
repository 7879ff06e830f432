<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" import="educacion.*" %>
<jsp:useBean id="evaluacion" class="educacion.EvaluacionBean" scope="session"/>
<%
	int idEvaluacion = evaluacion.getIdEvaluacion();
	int numeroPreguntas = evaluacion.numeroPreguntas(idEvaluacion);
	int[] preguntas = evaluacion.getPreguntas(idEvaluacion);
	String operacion = "enviarResultados";
%>
<html>
<head><title>Examen</title></head>
<body>
<h1><%= evaluacion.getNombreEvaluacion(idEvaluacion) %></h1>
<%@ include file="WEB-INF/preguntas.jspf" %>
</body>
</html>
