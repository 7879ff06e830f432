<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<jsp:useBean id="SubirBean" class="educacion.SubirBean" scope="session"/>
<%
	// operacion de Subir y campos que lee para cada tipo elegido en subir.jsp
	String[] operaciones = {"", "bajarTeoria", "bajarEstrategia", "bajarEvento", "bajarTactica", "bajarEjemplo",
		"bajarPregunta", "bajarPalabra", "", "bajarEvaluacion", "bajarEnlace", "bajarArchivo"};
	String[][] campos = {{}, {"id"}, {"id"}, {"id"}, {"id"}, {"id"}, {"idPreg", "idEva"}, {"id"},
		{}, {"id"}, {"id"}, {"id"}};
	int numero = SubirBean.getNumeroElegido();
%>
<html>
<head><title>Bajar documentación</title></head>
<body>
<h1>Bajar documentación</h1>
<% if (numero == 8) { %>
<p>La relación pregunta-evaluación se borra al bajar su pregunta.</p>
<% } else { %>
<form action="Subir" method="post">
	<input type="hidden" name="operacion" value="<%= operaciones[numero] %>">
<%	for (int i = 0; i != campos[numero].length; i++) { %>
	<%= campos[numero][i] %>: <input type="text" name="<%= campos[numero][i] %>"><br>
<%	} %>
	<input type="submit" value="Bajar">
</form>
<% } %>
<p><a href="subir.jsp">Volver</a></p>
</body>
</html>
