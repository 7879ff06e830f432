<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" import="educacion.*" %>
<jsp:useBean id="teoria" class="educacion.TeoriaBean" scope="session"/>
<% int idTeoria = teoria.conseguirIdTeoria(); %>
<html>
<head><title>Teoría</title></head>
<body>
<h1><%= teoria.getNombre(idTeoria) %></h1>
<p><%= teoria.getDefinicion(idTeoria) %></p>
<p><a href="<%= teoria.getUrl(idTeoria) %>"><%= teoria.getUrl(idTeoria) %></a></p>
<h2>Eventos</h2>
<ul>
<%
	EventoBean e = new EventoBean();
	int numeroEventos = e.numeroEventos(idTeoria);
	String[] eventos = e.getNombresIds(idTeoria);
	for (int i = 0; i != numeroEventos; i++) {
%>
	<li><a href="Teoria?operacion=verEvento&evento=<%= eventos[2*i+1] %>"><%= eventos[2*i] %></a></li>
<%	} %>
</ul>
<p><a href="principal.jsp">Principal</a></p>
</body>
</html>
