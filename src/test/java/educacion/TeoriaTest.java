/*
 * Drives the Teoria servlet through sequences of doGet calls against a seeded database, then
 * checks which JSP page is chosen and which bean, with which id, is stored as an attribute. Each
 * test first picks a teoria or estrategia and then an evento and tactica under it, so the order of
 * calls matters: a later lookup is expected to find only rows tied to the earlier choice. Database
 * access, request parameters and the resulting page and attributes come from the PruebaServlet
 * base.
 */
package educacion;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;

public class TeoriaTest extends PruebaServlet {

	/**
	 * Seeds rows assuming ids start at 1 in insert order: teorias 1 and 2, estrategia 1, evento 1
	 * under teoria 2, evento 2 under estrategia 1, and tacticas 1 and 2 under those two eventos.
	 */
	@Before
	public void documentacion() throws Exception {
		ejecutar("INSERT INTO teoria (nombre, descripcion, url) VALUES ('Conductismo', 'd', 'u'), ('Constructivismo', 'El alumno construye', 'http://t')");
		ejecutar("INSERT INTO estrategia (nombre, descripcion, url) VALUES ('Cooperativo', 'En grupo', 'http://e')");
		ejecutar("INSERT INTO evento (nombre, descripcion, url, idTeoria, idEstrategia) VALUES "
			+ "('Evento de teoria', 'dt', 'ut', 2, NULL), ('Evento de estrategia', 'de', 'ue', NULL, 1)");
		ejecutar("INSERT INTO tactica (nombre, descripcion, url, idEvento) VALUES ('Tactica 1', 'd1', 'u1', 1), ('Tactica 2', 'd2', 'u2', 2)");
	}

	@Test
	public void verTeoriaEventoYTactica() throws Exception {
		// Evento 1 and tactica 1 are requested only after choosing teoria 2, which owns evento 1.
		parametros("operacion", "verTeorias", "teoria", "2");
		new Teoria().doGet(request, response);
		assertEquals("teoria.jsp", pagina);
		TeoriaBean t = (TeoriaBean) atributos.get("teoria");
		assertEquals(2, t.conseguirIdTeoria());
		assertEquals("Constructivismo", t.getNombre(2));

		parametros("operacion", "verEvento", "evento", "1");
		new Teoria().doGet(request, response);
		assertEquals("evento.jsp", pagina);
		assertEquals(1, ((EventoBean) atributos.get("evento")).conseguirIdEvento());

		parametros("operacion", "verTactica", "tactica", "1");
		new Teoria().doGet(request, response);
		assertEquals("tactica.jsp", pagina);
		assertEquals(1, ((TacticaBean) atributos.get("tactica")).conseguirIdTactica());
	}

	@Test
	public void verEstrategiaEventoYTactica() throws Exception {
		parametros("operacion", "verEstrategias", "estrategia", "1");
		new Teoria().doGet(request, response);
		assertEquals("estrategia.jsp", pagina);
		assertEquals(1, ((EstrategiaBean) atributos.get("estrategia")).conseguirIdEstrategia());

		// Evento 2 belongs to estrategia 1 and comes back under the eventoEstrategia attribute
		// rather than evento.
		parametros("operacion", "verEventoEstrategia", "evento", "2");
		new Teoria().doGet(request, response);
		assertEquals("eventoEstrategia.jsp", pagina);
		assertEquals(2, ((EventoEstrategiaBean) atributos.get("eventoEstrategia")).conseguirIdEvento());

		// The estrategia path reuses tactica.jsp and the same TacticaBean type as the teoria path.
		parametros("operacion", "verTacticaEstrategia", "tactica", "2");
		new Teoria().doGet(request, response);
		assertEquals("tactica.jsp", pagina);
		assertEquals(2, ((TacticaBean) atributos.get("tactica")).conseguirIdTactica());
	}

	@Test
	public void masFilasDeLasQueCabianAntes() throws Exception {
		// antes cabian 10 teorias, 25 eventos de una teoria, 4 tacticas de un evento, 10 estrategias y 10 eventos de una estrategia
		ejecutar("INSERT INTO teoria (nombre) SELECT CONCAT('T', seq) FROM seq_1_to_11");
		// After the 11 extra teorias (ids 3 to 13), these 26 eventos take ids 3 to 28, so teoria 2
		// owns 27 eventos in all.
		ejecutar("INSERT INTO evento (nombre, idTeoria) SELECT CONCAT('E', seq), 2 FROM seq_1_to_26");
		// Evento 28 gets 5 tacticas, ids 3 to 7.
		ejecutar("INSERT INTO tactica (nombre, idEvento) SELECT CONCAT('T', seq), 28 FROM seq_1_to_5");
		ejecutar("INSERT INTO estrategia (nombre) SELECT CONCAT('S', seq) FROM seq_1_to_10");
		// The 10 estrategias take ids 2 to 11, and estrategia 11 gets 11 eventos, ids 29 to 39, so
		// each id requested below lies past the old limit of its list.
		ejecutar("INSERT INTO evento (nombre, idEstrategia) SELECT CONCAT('E', seq), 11 FROM seq_1_to_11");
		parametros("operacion", "verTeorias", "teoria", "13");
		new Teoria().doGet(request, response);
		assertEquals(13, ((TeoriaBean) atributos.get("teoria")).conseguirIdTeoria());
		// Teoria 2 is chosen again because evento 28 belongs to it, not to teoria 13, which was
		// chosen just before.
		parametros("operacion", "verTeorias", "teoria", "2");
		new Teoria().doGet(request, response);
		parametros("operacion", "verEvento", "evento", "28");
		new Teoria().doGet(request, response);
		assertEquals(28, ((EventoBean) atributos.get("evento")).conseguirIdEvento());
		parametros("operacion", "verTactica", "tactica", "7");
		new Teoria().doGet(request, response);
		assertEquals(7, ((TacticaBean) atributos.get("tactica")).conseguirIdTactica());

		parametros("operacion", "verEstrategias", "estrategia", "11");
		new Teoria().doGet(request, response);
		assertEquals(11, ((EstrategiaBean) atributos.get("estrategia")).conseguirIdEstrategia());
		parametros("operacion", "verEventoEstrategia", "evento", "39");
		new Teoria().doGet(request, response);
		assertEquals(39, ((EventoEstrategiaBean) atributos.get("eventoEstrategia")).conseguirIdEvento());
	}

	@Test
	public void unEventoDeOtraTeoriaNoSeElige() throws Exception {
		// Evento 2 exists but belongs to estrategia 1, so with teoria 2 chosen no evento matches
		// and the bean reports id 0.
		parametros("operacion", "verTeorias", "teoria", "2");
		new Teoria().doGet(request, response);
		parametros("operacion", "verEvento", "evento", "2");
		new Teoria().doGet(request, response);
		assertEquals(0, ((EventoBean) atributos.get("evento")).conseguirIdEvento());
	}
}
