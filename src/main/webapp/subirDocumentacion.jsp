<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<jsp:useBean id="SubirBean" class="educacion.SubirBean" scope="session"/>
<%
	// operacion de Subir y campos que lee para cada tipo elegido en subir.jsp
	String[] operaciones = {"", "subirTeoria", "subirEstrategia", "subirEvento", "subirTactica", "subirEjemplo",
		"subirPregunta", "subirPalabra", "subirRelacion", "subirEvaluacion", "subirEnlace"};
	String[][] campos = {{}, {"nombre", "descripcion", "url"}, {"nombre", "descripcion", "url"},
		{"nombre", "descripcion", "url", "idTeoria", "idEstrategia"}, {"nombre", "descripcion", "url", "idEvento"},
		{"descripcion", "url", "idTactica"}, {"pregunta", "opcion1", "opcion2", "opcion3", "correcta", "referencia"},
		{"palabra", "descripcion"}, {"idPregunta", "idEvaluacion"}, {"nombre"}, {"nombre", "enlace"}};
	int numero = SubirBean.getNumeroElegido();
%>
<html>
<head><title>Subir documentación</title></head>
<body>
<h1>Subir documentación</h1>
<% if (numero == 11) { %>
<form action="SubirArchivo" method="post" enctype="multipart/form-data">
	<input type="file" name="archivo">
	<input type="submit" value="Subir archivo">
</form>
<% } else { %>
<form action="Subir" method="post">
	<input type="hidden" name="operacion" value="<%= operaciones[numero] %>">
<%	for (int i = 0; i != campos[numero].length; i++) { %>
	<%= campos[numero][i] %>: <input type="text" name="<%= campos[numero][i] %>"><br>
<%	} %>
	<input type="submit" value="Subir">
</form>
<% } %>
<p><a href="subir.jsp">Volver</a></p>
</body>
</html>
