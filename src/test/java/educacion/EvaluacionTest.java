package educacion;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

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
			ejecutar("INSERT INTO pregunta (pregunta, opcion1, opcion2, opcion3, correcta, referencia) VALUES (?, 'a', 'b', 'c', ?, ?)",
				"P" + i, i % 3 + 1, 100 * i + i);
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
		assertArrayEquals(new int[] {0, 0, 1, 0, 1, 0}, e.getErrores());
		assertArrayEquals(new int[] {101, 202, 303, 404, 505, 606}, e.getReferenciasError());
		assertEquals("1 1 4", resultado(1));

		enviar("enviarResultados", "2", "3", "1", "2", "3", "1");
		assertEquals("1 2 6", resultado(1));
	}

	@Test
	public void misResultadosTrasUnaEvaluacion() throws Exception {
		parametros("operacion", "hacerEvaluacion", "evaluacion", "1");
		new Evaluacion().doGet(request, response);
		enviar("enviarResultados", "2", "3", "1", "1", "1", "1");

		// lo que lee evaluacion.jsp
		EvaluacionBean e = new EvaluacionBean();
		assertEquals(1, e.getNumeroResultados("ana"));
		int idEvaluacion = e.getIdEvaluacionUsuario(e.getIdsResultados("ana")[0], "ana");
		assertEquals(1, idEvaluacion);
		assertEquals(1, e.getIntentos(idEvaluacion, "ana"));
		assertEquals(4, e.getPuntuacion(idEvaluacion, "ana"));
	}

	@Test
	public void evaluacionAleatoria() throws Exception {
		// lo que hace aleatorio.jsp
		EvaluacionBean e = new EvaluacionBean();
		e.setIdEvaluacion(100);
		e.setPreguntas(e.getAleatorias());
		atributos.put("evaluacion", e);
		int[] preguntas = e.getPreguntasAleatorias();
		String[] correctas = new String[5];
		for (int i = 0; i != 5; i++)
			correctas[i] = String.valueOf(e.getCorrecta(preguntas[i]));
		String primeraMal = String.valueOf(e.getCorrecta(preguntas[0]) % 3 + 1);

		enviar("enviarResultadosAleatorios", correctas);
		assertEquals("resultado.jsp", pagina);
		assertEquals("1 1 5", resultado(100));

		correctas[0] = primeraMal;
		enviar("enviarResultadosAleatorios", correctas);
		assertEquals(1, e.getErrores()[0]);
		assertEquals("1 2 4", resultado(100));
	}
}
