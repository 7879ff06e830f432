<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" import="educacion.*" %>
<jsp:useBean id="eventoEstrategia" class="educacion.EventoEstrategiaBean" scope="session"/>
<% int idEvento = eventoEstrategia.conseguirIdEvento(); %>
<html>
<head><title>Evento de estrategia</title></head>
<body>
<h1><%= eventoEstrategia.getNombre(idEvento) %></h1>
<p><%= eventoEstrategia.getDefinicion(idEvento) %></p>
<p><a href="<%= eventoEstrategia.getUrl(idEvento) %>"><%= eventoEstrategia.getUrl(idEvento) %></a></p>
<h2>Tácticas</h2>
<ul>
<%
	TacticaBean t = new TacticaBean();
	int numeroTacticas = t.numeroTacticas(idEvento);
	String[] tacticas = t.getNombresIds(idEvento);
	for (int i = 0; i != numeroTacticas; i++) {
%>
	<li><a href="Teoria?operacion=verTacticaEstrategia&tactica=<%= tacticas[2*i+1] %>"><%= tacticas[2*i] %></a></li>
<%	} %>
</ul>
<p><a href="estrategia.jsp">Estrategia</a> | <a href="principal.jsp">Principal</a></p>
</body>
</html>
