<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" import="educacion.*" %>
<jsp:useBean id="tactica" class="educacion.TacticaBean" scope="session"/>
<%
	int idTactica = tactica.conseguirIdTactica();
	EjemploBean ejemplo = new EjemploBean();
%>
<html>
<head><title>Táctica</title></head>
<body>
<h1><%= tactica.getNombre(idTactica) %></h1>
<p><%= tactica.getDefinicion(idTactica) %></p>
<p><a href="<%= tactica.getUrl(idTactica) %>"><%= tactica.getUrl(idTactica) %></a></p>
<h2>Ejemplo</h2>
<p><%= ejemplo.getDefinicion(idTactica) %></p>
<p><a href="<%= ejemplo.getUrl(idTactica) %>"><%= ejemplo.getUrl(idTactica) %></a></p>
<p><a href="principal.jsp">Principal</a></p>
</body>
</html>
