/*
 * Checks that the Errores servlet turns an error index into the page and bean of the reference
 * stored at that index in the session's EvaluacionBean.
 */
package educacion;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ErroresTest extends PruebaServlet {

	private void verError(String error) throws Exception {
		parametros("error", error);
		new Errores().doGet(request, response);
	}

	@Test
	public void cadaReferenciaLlevaASuPagina() throws Exception {
		EvaluacionBean e = new EvaluacionBean();
		// The test expects reference 303, at index 2, to open tactica.jsp with id 3, and likewise
		// for the other four.
		e.setReferenciasError(new int[] {101, 202, 303, 404, 505});
		atributos.put("evaluacion", e);

		verError("0");
		assertEquals("teoria.jsp", pagina);
		assertEquals(1, ((TeoriaBean) atributos.get("teoria")).conseguirIdTeoria());
		verError("1");
		assertEquals("estrategia.jsp", pagina);
		assertEquals(2, ((EstrategiaBean) atributos.get("estrategia")).conseguirIdEstrategia());
		verError("2");
		assertEquals("tactica.jsp", pagina);
		assertEquals(3, ((TacticaBean) atributos.get("tactica")).conseguirIdTactica());
		verError("3");
		assertEquals("evento.jsp", pagina);
		assertEquals(4, ((EventoBean) atributos.get("evento")).conseguirIdEvento());
		verError("4");
		assertEquals("eventoEstrategia.jsp", pagina);
		assertEquals(5, ((EventoEstrategiaBean) atributos.get("eventoEstrategia")).conseguirIdEvento());

		// The literal text null, not a missing parameter, sends the user back to evaluacion.jsp.
		verError("null");
		assertEquals("evaluacion.jsp", pagina);
	}
}
