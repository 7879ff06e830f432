/*
 * Drives the Evaluacion servlet through a six-question exam and checks what it stores for the user
 * in resultado. This @Before runs after PruebaServlet's has truncated the tables, so the exam and
 * its questions get ids starting at 1. enviar fills opcion1 to opcionN and posts them, and
 * resultado summarises the user's row. Later tests read the bean the way the JSP pages do and
 * cover random evaluations.
 */
package educacion;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;

public class EvaluacionTest extends PruebaServlet {

	@Before
	public void examen() throws Exception {
		UsuarioBean u = new UsuarioBean();
		u.setIdUsuario("ana");
		atributos.put("usuario", u);
		ejecutar("INSERT INTO evaluacion (nombre) VALUES ('Examen uno')");
		for (int i = 1; i <= 6; i++) {
			// correcta is i % 3 + 1, giving 2 3 1 2 3 1, and referencia is 101 * i, giving 101 to
			// 606.
			ejecutar("INSERT INTO pregunta (pregunta, opcion1, opcion2, opcion3, correcta, referencia) VALUES (?, 'a', 'b', 'c', ?, ?)",
				"P" + i, i % 3 + 1, 100 * i + i);
			// Columns are idEvaluacion, idPregunta, which links every question to evaluation 1.
			ejecutar("INSERT INTO eva_preg VALUES (1, ?)", i);
		}
	}

	private void enviar(String operacion, String... respuestas) throws Exception {
		parametros("operacion", operacion);
		for (int i = 0; i != respuestas.length; i++)
			parametros.put("opcion" + (i + 1), respuestas[i]);
		new Evaluacion().doPost(request, response);
	}

	private String resultado(int idEvaluacion) throws Exception {
		// Joins row count, attempts and score into one string. With a single row, MAX is simply
		// that row's value, so "1 3 4" means one row, three attempts and a score of 4.
		return valor("SELECT CONCAT(COUNT(*), ' ', MAX(intentos), ' ', MAX(puntuacion)) FROM resultado WHERE idUsuario = 'ana' AND idEvaluacion = ?", idEvaluacion);
	}

	@Test
	public void hacerYRepetirUnaEvaluacion() throws Exception {
		parametros("operacion", "hacerEvaluacion", "evaluacion", "1");
		new Evaluacion().doGet(request, response);
		assertEquals("examen.jsp", pagina);
		EvaluacionBean e = (EvaluacionBean) atributos.get("evaluacion");
		assertEquals(1, e.getIdEvaluacion());

		// correctas: 2 3 1 2 3 1
		enviar("enviarResultados", "2", "3", "3", "2", "1", "1");
		assertEquals("resultado.jsp", pagina);
		// The answers differ from the correct ones only at the third and fifth positions, hence
		// these errores and a score of 4. The reference list holds all six questions, not only the
		// failed ones.
		assertArrayEquals(new int[] {0, 0, 1, 0, 1, 0}, e.getErrores());
		assertArrayEquals(new int[] {101, 202, 303, 404, 505, 606}, e.getReferenciasError());
		assertEquals("1 1 4", resultado(1));

		enviar("enviarResultados", "2", "3", "1", "2", "3", "1");
		// A second attempt updates the same row: there is still one row, with 2 attempts and a
		// score of 6.
		assertEquals("1 2 6", resultado(1));

		// la cuarta sin responder: fallada, no toma la respuesta de la tercera
		enviar("enviarResultados", "2", "3", "2", null, "3", "1");
		assertArrayEquals(new int[] {0, 0, 1, 1, 0, 0}, e.getErrores());
		// The score drops back to 4, so the row keeps the latest score, not the best one.
		assertEquals("1 3 4", resultado(1));
	}

	@Test
	public void misResultadosTrasUnaEvaluacion() throws Exception {
		parametros("operacion", "hacerEvaluacion", "evaluacion", "1");
		new Evaluacion().doGet(request, response);
		// Against the correct 2 3 1 2 3 1, these answers hit positions 1, 2, 3 and 6, a score of
		// 4.
		enviar("enviarResultados", "2", "3", "1", "1", "1", "1");

		// lo que lee evaluacion.jsp
		EvaluacionBean e = new EvaluacionBean();
		assertEquals(1, e.getNumeroResultados("ana"));
		int idEvaluacion = e.getIdEvaluacionUsuario(e.getIdsResultados("ana")[0], "ana");
		assertEquals(1, idEvaluacion);
		assertEquals(1, e.getIntentos(idEvaluacion, "ana"));
		assertEquals(4, e.getPuntuacion(idEvaluacion, "ana"));

		// mas de los nueve resultados que cabian antes
		ejecutar("INSERT INTO resultado (idUsuario, idEvaluacion, intentos, puntuacion) SELECT 'ana', seq, 1, 0 FROM seq_2_to_10");
		assertEquals(10, e.getNumeroResultados("ana"));
		// The test expects the ids in evaluation order, so the tenth id maps to evaluation 10.
		assertEquals(10, e.getIdEvaluacionUsuario(e.getIdsResultados("ana")[9], "ana"));
	}

	@Test
	public void unaEvaluacionNoHechaNoTomaLosDatosDeOtra() throws Exception {
		ejecutar("INSERT INTO resultado (idUsuario, idEvaluacion, intentos, puntuacion) VALUES ('ana', 1, 2, 5)");
		EvaluacionBean e = new EvaluacionBean();
		assertTrue(e.isRealizada(1, "ana"));
		assertEquals(2, e.getIntentos(1, "ana"));
		assertFalse(e.isRealizada(2, "ana"));
		assertEquals(0, e.getIntentos(2, "ana"));
	}

	@Test
	public void evaluacionAleatoria() throws Exception {
		// mas de las veinte preguntas que cabian antes
		ejecutar("INSERT INTO pregunta (pregunta, correcta) SELECT CONCAT('P', seq), 1 FROM seq_7_to_22");
		// lo que hace aleatorio.jsp
		EvaluacionBean e = new EvaluacionBean();
		e.setIdEvaluacion(100);
		// Called first, as aleatorio.jsp does. Afterwards getPreguntasAleatorias is expected to
		// hold five distinct question ids.
		e.getAleatorias();
		atributos.put("evaluacion", e);
		int[] preguntas = e.getPreguntasAleatorias();
		assertEquals(5, Arrays.stream(preguntas).distinct().count());
		String[] correctas = new String[5];
		for (int i = 0; i != 5; i++)
			correctas[i] = String.valueOf(e.getCorrecta(preguntas[i]));
		// For correct options 1 to 3, correcta % 3 + 1 turns 1 into 2, 2 into 3 and 3 into 1, so
		// it is always a wrong option.
		String primeraMal = String.valueOf(e.getCorrecta(preguntas[0]) % 3 + 1);

		enviar("enviarResultadosAleatorios", correctas);
		assertEquals("resultado.jsp", pagina);
		assertEquals("1 1 5", resultado(100));

		correctas[0] = primeraMal;
		correctas[1] = null;
		enviar("enviarResultadosAleatorios", correctas);
		// One wrong answer and one unanswered question give errors at the first two places, and a
		// score of 3 on attempt 2.
		assertArrayEquals(new int[] {1, 1, 0, 0, 0}, e.getErrores());
		assertEquals("1 2 3", resultado(100));
	}

	@Test
	public void sinPreguntasLaEvaluacionAleatoriaNoTieneNinguna() throws Exception {
		ejecutar("TRUNCATE TABLE pregunta");
		assertEquals(0, new EvaluacionBean().getAleatorias().length);
	}
}
