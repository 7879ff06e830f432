<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" import="educacion.*" %>
<jsp:useBean id="usuario" class="educacion.UsuarioBean" scope="session"/>
<html>
<head><title>Principal</title></head>
<body>
<h1>Bienvenido, <%= usuario.getNombre() %></h1>
<h2>Teorías</h2>
<ul>
<%
	TeoriaBean t = new TeoriaBean();
	int numeroTeorias = t.numeroTeorias();
	String[] teorias = t.getNombresIds();
	for (int i = 0; i != numeroTeorias; i++) {
%>
	<li><a href="Teoria?operacion=verTeorias&teoria=<%= teorias[2*i+1] %>"><%= teorias[2*i] %></a></li>
<%	} %>
</ul>
<h2>Estrategias</h2>
<ul>
<%
	EstrategiaBean e = new EstrategiaBean();
	int numeroEstrategias = e.numeroEstrategias();
	String[] estrategias = e.getNombresIds();
	for (int i = 0; i != numeroEstrategias; i++) {
%>
	<li><a href="Teoria?operacion=verEstrategias&estrategia=<%= estrategias[2*i+1] %>"><%= estrategias[2*i] %></a></li>
<%	} %>
</ul>
<p>
<a href="evaluacion.jsp">Evaluaciones</a> |
<a href="buscador.jsp">Glosario</a> |
<a href="listar.jsp">Usuarios</a> |
<a href="subir.jsp">Subir y bajar documentación</a>
</p>
</body>
</html>
