<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" import="educacion.*" %>
<%
	// evaluacion aleatoria: cinco preguntas distintas (todas si hay menos), con los intentos guardados bajo idEvaluacion 100
	EvaluacionBean evaluacion = new EvaluacionBean();
	evaluacion.setIdEvaluacion(100);
	evaluacion.getAleatorias();
	session.setAttribute("evaluacion", evaluacion);
	int[] preguntas = evaluacion.getPreguntasAleatorias();
	int numeroPreguntas = preguntas.length;
	String operacion = "enviarResultadosAleatorios";
%>
<html>
<head><title>Evaluación aleatoria</title></head>
<body>
<h1>Evaluación aleatoria</h1>
<%@ include file="WEB-INF/preguntas.jspf" %>
</body>
</html>
