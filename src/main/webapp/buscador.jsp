<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" import="educacion.*" %>
<html>
<head><title>Glosario</title></head>
<body>
<h1>Glosario</h1>
<ul>
<%
	BuscadorBean b = new BuscadorBean();
	int numeroPalabras = b.getNumeroPalabras();
	String[] palabras = b.getPalabras();
	for (int i = 0; i != numeroPalabras; i++) {
%>
	<li><a href="Login?operacion=buscar&palabra=<%= i+1 %>"><%= palabras[i] %></a></li>
<%	} %>
</ul>
<%
	BuscadorBean buscador = (BuscadorBean) session.getAttribute("buscador");
	if (buscador != null) {
		int idPalabra = buscador.getIdPalabra();
%>
<h2><%= buscador.getPalabra(idPalabra) %></h2>
<p><%= buscador.getDefinicion(idPalabra) %></p>
<%	} %>
<p><a href="principal.jsp">Principal</a></p>
</body>
</html>
