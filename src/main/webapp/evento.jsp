<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" import="educacion.*" %>
<jsp:useBean id="evento" class="educacion.EventoBean" scope="session"/>
<% int idEvento = evento.conseguirIdEvento(); %>
<html>
<head><title>Evento</title></head>
<body>
<h1><%= evento.getNombre(idEvento) %></h1>
<p><%= evento.getDefinicion(idEvento) %></p>
<p><a href="<%= evento.getUrl(idEvento) %>"><%= evento.getUrl(idEvento) %></a></p>
<h2>Tácticas</h2>
<ul>
<%
	TacticaBean t = new TacticaBean();
	int numeroTacticas = t.numeroTacticas(idEvento);
	String[] tacticas = t.getNombresIds(idEvento);
	for (int i = 0; i != numeroTacticas; i++) {
%>
	<li><a href="Teoria?operacion=verTactica&tactica=<%= tacticas[2*i+1] %>"><%= tacticas[2*i] %></a></li>
<%	} %>
</ul>
<p><a href="teoria.jsp">Teoría</a> | <a href="principal.jsp">Principal</a></p>
</body>
</html>
