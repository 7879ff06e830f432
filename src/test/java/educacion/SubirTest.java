/*
 * Checks each Subir servlet operation, all of which should end on subir.jsp, by reading the tables
 * back. Row values are compared as one string built with CONCAT_WS, which joins with spaces and
 * skips NULL columns, and filas counts a table's rows. The fixture relies on PruebaServlet's
 * truncation, so inserted rows get ids 1 and 2.
 */
package educacion;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SubirTest extends PruebaServlet {

	private void subir(String... pares) throws Exception {
		parametros(pares);
		new Subir().doPost(request, response);
		// Every upload or removal is expected to return to subir.jsp.
		assertEquals("subir.jsp", pagina);
	}

	private String filas(String tabla) throws Exception {
		// The table name is concatenated, so only the literal names in this class reach it.
		return valor("SELECT COUNT(*) FROM " + tabla);
	}

	@Test
	public void elegirQueSubirOBajar() throws Exception {
		parametros("operacion", "seleccionadoSubir", "tipo", "3");
		new Subir().doPost(request, response);
		assertEquals("subirDocumentacion.jsp", pagina);
		// The chosen tipo is kept in the session's SubirBean, stored under the key SubirBean.
		assertEquals(3, ((SubirBean) atributos.get("SubirBean")).getNumeroElegido());

		parametros("operacion", "seleccionadoBajar", "tipo", "11");
		new Subir().doPost(request, response);
		assertEquals("bajarDocumentacion.jsp", pagina);
		assertEquals(11, ((SubirBean) atributos.get("SubirBean")).getNumeroElegido());
	}

	@Test
	public void subirCadaDocumentoGuardaUnaFila() throws Exception {
		subir("operacion", "subirTeoria", "nombre", "Constructivismo", "descripcion", "d", "url", "u");
		subir("operacion", "subirEstrategia", "nombre", "Cooperativo", "descripcion", "d", "url", "u");
		subir("operacion", "subirTactica", "nombre", "T", "descripcion", "d", "url", "u", "idEvento", "4");
		subir("operacion", "subirEjemplo", "descripcion", "d", "url", "u", "idTactica", "5");
		subir("operacion", "subirPregunta", "pregunta", "P", "opcion1", "a", "opcion2", "b", "opcion3", "c", "correcta", "2", "referencia", "301");
		// Parameter names differ from column names: descripcion lands in significado here, and
		// subirRelacion stores idEvaluacion 2 with idPregunta 1.
		subir("operacion", "subirPalabra", "palabra", "Didactica", "descripcion", "Arte de enseñar");
		subir("operacion", "subirRelacion", "idPregunta", "1", "idEvaluacion", "2");
		subir("operacion", "subirEvaluacion", "nombre", "Examen");
		subir("operacion", "subirEnlace", "nombre", "Web", "enlace", "http://e");
		assertEquals("Constructivismo d u", valor("SELECT CONCAT_WS(' ', nombre, descripcion, url) FROM teoria"));
		assertEquals("Cooperativo", valor("SELECT nombre FROM estrategia"));
		assertEquals("T 4", valor("SELECT CONCAT_WS(' ', nombre, idEvento) FROM tactica"));
		assertEquals("d 5", valor("SELECT CONCAT_WS(' ', descripcion, idTactica) FROM ejemplo"));
		assertEquals("P a b c 2 301", valor("SELECT CONCAT_WS(' ', pregunta, opcion1, opcion2, opcion3, correcta, referencia) FROM pregunta"));
		assertEquals("Didactica Arte de enseñar", valor("SELECT CONCAT_WS(' ', palabra, significado) FROM buscador"));
		assertEquals("2 1", valor("SELECT CONCAT_WS(' ', idEvaluacion, idPregunta) FROM eva_preg"));
		assertEquals("Examen", valor("SELECT nombre FROM evaluacion"));
		assertEquals("Web http://e", valor("SELECT CONCAT_WS(' ', nombre, enlace) FROM enlace"));
	}

	@Test
	public void unEventoSeGuardaUnaSolaVez() throws Exception {
		// 0 stands for no parent: idTeoria 1 with idEstrategia 0 makes exactly one row, linked
		// only to the theory.
		subir("operacion", "subirEvento", "nombre", "De teoria", "descripcion", "d", "url", "u", "idTeoria", "1", "idEstrategia", "0");
		assertEquals("1", filas("evento"));
		assertEquals("1", valor("SELECT idTeoria FROM evento WHERE nombre = 'De teoria'"));

		subir("operacion", "subirEvento", "nombre", "De estrategia", "descripcion", "d", "url", "u", "idTeoria", "0", "idEstrategia", "2");
		assertEquals("2", filas("evento"));
		assertEquals("2", valor("SELECT idEstrategia FROM evento WHERE nombre = 'De estrategia'"));

		// With both ids set there is still a single row, carrying both ids.
		subir("operacion", "subirEvento", "nombre", "De las dos", "descripcion", "d", "url", "u", "idTeoria", "1", "idEstrategia", "2");
		assertEquals("3", filas("evento"));
		assertEquals("1 2", valor("SELECT CONCAT_WS(' ', idTeoria, idEstrategia) FROM evento WHERE nombre = 'De las dos'"));

		// With both ids 0 no row is inserted, and the count stays at 3.
		subir("operacion", "subirEvento", "nombre", "De ninguna", "descripcion", "d", "url", "u", "idTeoria", "0", "idEstrategia", "0");
		assertEquals("3", filas("evento"));
	}

	@Test
	public void bajarCadaDocumentoBorraSuFila() throws Exception {
		ejecutar("INSERT INTO teoria (nombre) VALUES ('a'), ('b')");
		ejecutar("INSERT INTO estrategia (nombre) VALUES ('a'), ('b')");
		ejecutar("INSERT INTO evento (nombre) VALUES ('a'), ('b')");
		ejecutar("INSERT INTO tactica (nombre) VALUES ('a'), ('b')");
		ejecutar("INSERT INTO ejemplo (descripcion) VALUES ('a'), ('b')");
		ejecutar("INSERT INTO pregunta (pregunta) VALUES ('a'), ('b')");
		// Columns are idEvaluacion, idPregunta, giving links 1-1, 1-2 and 2-1.
		ejecutar("INSERT INTO eva_preg VALUES (1, 1), (1, 2), (2, 1)");
		ejecutar("INSERT INTO buscador (palabra) VALUES ('a'), ('b')");
		ejecutar("INSERT INTO evaluacion (nombre) VALUES ('a'), ('b')");
		ejecutar("INSERT INTO enlace (nombre) VALUES ('a'), ('b')");
		subir("operacion", "bajarTeoria", "id", "1");
		subir("operacion", "bajarEstrategia", "id", "1");
		subir("operacion", "bajarEvento", "id", "1");
		subir("operacion", "bajarTactica", "id", "1");
		subir("operacion", "bajarEjemplo", "id", "1");
		// bajarPregunta takes idPreg and idEva instead of id. It removes question 1 together with
		// only its link to evaluation 1.
		subir("operacion", "bajarPregunta", "idPreg", "1", "idEva", "1");
		subir("operacion", "bajarPalabra", "id", "1");
		subir("operacion", "bajarEvaluacion", "id", "1");
		subir("operacion", "bajarEnlace", "id", "1");
		for (String tabla : new String[] {"teoria", "estrategia", "evento", "tactica", "ejemplo", "pregunta", "buscador", "evaluacion", "enlace"})
			assertEquals(tabla, "1", filas(tabla));
		// Only link 1-1 is gone; question 1's link to evaluation 2 remains.
		assertEquals("1-2,2-1", valor("SELECT GROUP_CONCAT(CONCAT(idEvaluacion, '-', idPregunta) ORDER BY idEvaluacion) FROM eva_preg"));
	}
}
