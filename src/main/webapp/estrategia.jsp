<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" import="educacion.*" %>
<jsp:useBean id="estrategia" class="educacion.EstrategiaBean" scope="session"/>
<% int idEstrategia = estrategia.conseguirIdEstrategia(); %>
<html>
<head><title>Estrategia</title></head>
<body>
<h1><%= estrategia.getNombre(idEstrategia) %></h1>
<p><%= estrategia.getDefinicion(idEstrategia) %></p>
<p><a href="<%= estrategia.getUrl(idEstrategia) %>"><%= estrategia.getUrl(idEstrategia) %></a></p>
<h2>Eventos</h2>
<ul>
<%
	EventoEstrategiaBean e = new EventoEstrategiaBean();
	int numeroEventos = e.numeroEventos(idEstrategia);
	String[] eventos = e.getNombresIds(idEstrategia);
	for (int i = 0; i != numeroEventos; i++) {
%>
	<li><a href="Teoria?operacion=verEventoEstrategia&evento=<%= eventos[2*i+1] %>"><%= eventos[2*i] %></a></li>
<%	} %>
</ul>
<p><a href="principal.jsp">Principal</a></p>
</body>
</html>
