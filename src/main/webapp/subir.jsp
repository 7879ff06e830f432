<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<html>
<head><title>Documentación</title></head>
<body>
<h1>Subir y bajar documentación</h1>
<form action="Subir" method="post">
	<select name="tipo">
		<option value="1">teoría</option>
		<option value="2">estrategia</option>
		<option value="3">evento</option>
		<option value="4">táctica</option>
		<option value="5">ejemplo</option>
		<option value="6">pregunta</option>
		<option value="7">palabra</option>
		<option value="8">relación pregunta-evaluación</option>
		<option value="9">evaluación</option>
		<option value="10">enlace</option>
		<option value="11">archivo</option>
	</select>
	<button type="submit" name="operacion" value="seleccionadoSubir">Subir</button>
	<button type="submit" name="operacion" value="seleccionadoBajar">Bajar</button>
</form>
<h2>Subir un archivo</h2>
<form action="SubirArchivo" method="post" enctype="multipart/form-data">
	<input type="file" name="archivo">
	<input type="submit" value="Subir archivo">
</form>
<h2>Guardar en la base de datos el texto de un archivo</h2>
<form action="subirArchivo2" method="post" enctype="multipart/form-data">
	Ruta (URL): <input type="text" name="ruta"><br>
	<input type="file" name="archivo"><br>
	<input type="submit" value="Guardar">
</form>
<p><a href="principal.jsp">Principal</a></p>
</body>
</html>
