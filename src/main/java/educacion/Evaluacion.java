/*
 * Handles exam requests for the user stored in the session: it selects an evaluation, then grades
 * submitted answers and records the score. GET and POST both run through doPost, which branches on
 * the "operacion" parameter, works on the EvaluacionBean kept in the session under "evaluacion",
 * and forwards to examen.jsp or resultado.jsp. "hacerEvaluacion" has to run before either grading
 * operation, because both read the bean that it stores. Grading compares each submitted option
 * with getCorrecta for its question, fills per-question error flags and references, and then
 * either raises the attempt count or calls setTablaResultado with one attempt.
 */
package educacion;

import java.io.IOException;
import java.util.Objects;

import javax.servlet.RequestDispatcher;
import javax.servlet.Servlet;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * The servlet keeps no fields of its own, so all per-user state travels in the HttpSession between
 * requests.
 */
public class Evaluacion extends HttpServlet implements Servlet{

	
	/**
	 * HttpServlet is Serializable, so a fixed version id is declared here.
	 */
	static final long serialVersionUID = 0;

	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		
		// GET requests are handled exactly like POST, so a link and a form share the same
		// dispatch.
		doPost(request, response);
	}
	
	protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		
		// A missing "operacion" becomes "", which matches no branch, so the request falls through
		// to a plain forward to examen.jsp.
		String operacion = Objects.toString(request.getParameter("operacion"), "");
		// Passing true creates a session if none exists, and the next line expects a UsuarioBean
		// under "usuario" in it.
		HttpSession session = request.getSession(true);
		UsuarioBean u = (UsuarioBean)session.getAttribute("usuario");
		String idUsuario = u.getIdUsuario();
		// This is the default page for any operation that is not a grading one.
		String pagina = "examen.jsp";
		if (operacion.equals("hacerEvaluacion")){
			EvaluacionBean e = new EvaluacionBean();
			int idEvaluacion = 0;
			// The loop keeps idEvaluacion at 0 unless the parameter equals one of "1" to n
			// exactly. For example, with n = 3, "2" gives 2, while "7" or "02" gives 0.
			int numeroEvaluaciones = e.numeroEvaluaciones();
			String evaluacion = request.getParameter("evaluacion");
			for (int i=1;i!=numeroEvaluaciones+1;i++){
				String j = String.valueOf(i);
				if (evaluacion.equals(j)){
					idEvaluacion = i;
				}
			}
			// The name is looked up by id and then stored on the same bean together with both ids,
			// so the session carries everything that later grading needs.
			String nombre = e.getNombreEvaluacion(idEvaluacion);
			e.setNombreEvaluacion(nombre);
			e.setIdEvaluacion(idEvaluacion);
			e.setIdUsuario(idUsuario);
			session.setAttribute("evaluacion", e);
			pagina = "examen.jsp";
		}
		// This grades the fixed question set of the evaluation chosen earlier.
		if (operacion.equals("enviarResultados")){
			EvaluacionBean e = (EvaluacionBean)session.getAttribute("evaluacion");
			int idEvaluacion = e.getIdEvaluacion();
			// The question count sizes both result arrays, and position i in getPreguntas pairs
			// with the form field opcion(i+1).
			int numeroPreguntas = e.numeroPreguntas(idEvaluacion);
			// Absent answers become "", so the equals checks below still run and leave the answer
			// at 0.
			String opcion1 = Objects.toString(request.getParameter("opcion1"), "");
			String opcion2 = Objects.toString(request.getParameter("opcion2"), "");
			String opcion3 = Objects.toString(request.getParameter("opcion3"), "");
			String opcion4 = Objects.toString(request.getParameter("opcion4"), "");
			String opcion5 = Objects.toString(request.getParameter("opcion5"), "");
			String opcion6 = Objects.toString(request.getParameter("opcion6"), "");
			String opcion7 = Objects.toString(request.getParameter("opcion7"), "");
			String opcion8 = Objects.toString(request.getParameter("opcion8"), "");
			int enviada = 0;
			int[] errores = new int[numeroPreguntas];
			int puntuacion = 0;
			int[] preguntas = e.getPreguntas(idEvaluacion);
			int[] referencias = new int[numeroPreguntas];
			for (int i=0;i!=numeroPreguntas;i++){
				int idPregunta = preguntas[i];
				int correcta = e.getCorrecta(idPregunta);
				referencias[i] = e.getReferencia(idPregunta);
				//una pregunta sin responder no toma la respuesta de la anterior
				enviada = 0;
				// Each index branch maps only the strings "1", "2" and "3" to numbers, and
				// anything else stays 0. For example, if correcta is 2 and opcion1 is "2", the
				// score gains one and errores[0] is 0. If opcion1 is "", errores[0] becomes 1.
				if (i==0){
					if (opcion1.equals("1")){
						enviada = 1;
					}
					if (opcion1.equals("2")){
						enviada = 2;
					}
					if (opcion1.equals("3")){
						enviada = 3;
					}				
					// In errores, 1 marks a mismatch and 0 a match. puntuacion counts only
					// matches.
					if (correcta != enviada){
						errores[i] = 1;
					}
					else{
						puntuacion = puntuacion + 1;
						errores[i] = 0;
					}
				}
				if (i==1){
					if (opcion2.equals("1")){
						enviada = 1;
					}
					if (opcion2.equals("2")){
						enviada = 2;
					}
					if (opcion2.equals("3")){
						enviada = 3;
					}				
					if (correcta != enviada){
						errores[i] = 1;
					}
					else{
						puntuacion = puntuacion + 1;
						errores[i] = 0;
					}
				}
				if (i==2){
					if (opcion3.equals("1")){
						enviada = 1;
					}
					if (opcion3.equals("2")){
						enviada = 2;
					}
					if (opcion3.equals("3")){
						enviada = 3;
					}				
					if (correcta != enviada){
						errores[i] = 1;
					}
					else{
						puntuacion = puntuacion + 1;
						errores[i] = 0;
					}
				}
				if (i==3){
					if (opcion4.equals("1")){
						enviada = 1;
					}
					if (opcion4.equals("2")){
						enviada = 2;
					}
					if (opcion4.equals("3")){
						enviada = 3;
					}				
					if (correcta != enviada){
						errores[i] = 1;
					}
					else{
						puntuacion = puntuacion + 1;
						errores[i] = 0;
					}
				}
				if (i==4){
					if (opcion5.equals("1")){
						enviada = 1;
					}
					if (opcion5.equals("2")){
						enviada = 2;
					}
					if (opcion5.equals("3")){
						enviada = 3;
					}				
					if (correcta != enviada){
						errores[i] = 1;
					}
					else{
						puntuacion = puntuacion + 1;
						errores[i] = 0;
					}
				}
				if (i==5){
					if (opcion6.equals("1")){
						enviada = 1;
					}
					if (opcion6.equals("2")){
						enviada = 2;
					}
					if (opcion6.equals("3")){
						enviada = 3;
					}				
					if (correcta != enviada){
						errores[i] = 1;
					}
					else{
						puntuacion = puntuacion + 1;
						errores[i] = 0;
					}
				}
				if (i==6){
					if (opcion7.equals("1")){
						enviada = 1;
					}
					if (opcion7.equals("2")){
						enviada = 2;
					}
					if (opcion7.equals("3")){
						enviada = 3;
					}				
					if (correcta != enviada){
						errores[i] = 1;
					}
					else{
						puntuacion = puntuacion + 1;
						errores[i] = 0;
					}
				}
				// No branch exists past index 7, so any later question keeps errores at 0 and adds
				// no point.
				if (i==7){
					if (opcion8.equals("1")){
						enviada = 1;
					}
					if (opcion8.equals("2")){
						enviada = 2;
					}
					if (opcion8.equals("3")){
						enviada = 3;
					}				
					if (correcta != enviada){
						errores[i] = 1;
					}
					else{
						puntuacion = puntuacion + 1;
						errores[i] = 0;
					}
				}
			}
			// The per-question flags and references are set on the session bean before forwarding
			// to resultado.jsp.
			e.setErrores(errores);
			e.setReferenciasError(referencias);
			// A repeat attempt reads the stored count and passes it on plus one (2 becomes 3). A
			// first attempt goes to setTablaResultado with 1.
			if (e.isRealizada(idEvaluacion, idUsuario)){
				int intentos = e.getIntentos(idEvaluacion, idUsuario);
				intentos = intentos + 1;
				e.actualizarResultado(idUsuario, intentos, puntuacion, idEvaluacion);
			}
			else{
				e.setTablaResultado(idUsuario, 1, puntuacion, idEvaluacion);
			}
			// The bean is stored back under the same key, replacing the one left by
			// hacerEvaluacion.
			session.setAttribute("evaluacion", e);
			pagina = "resultado.jsp";
		}
		// This variant grades the questions returned by getPreguntasAleatorias on the session bean
		// instead of looking them up by id, and it reads only five answer fields.
		if (operacion.equals("enviarResultadosAleatorios")){
			EvaluacionBean e = (EvaluacionBean)session.getAttribute("evaluacion");
			int[] preguntas = e.getPreguntasAleatorias();
			int numeroPreguntas = preguntas.length;
			String opcion1 = Objects.toString(request.getParameter("opcion1"), "");
			String opcion2 = Objects.toString(request.getParameter("opcion2"), "");
			String opcion3 = Objects.toString(request.getParameter("opcion3"), "");
			String opcion4 = Objects.toString(request.getParameter("opcion4"), "");
			String opcion5 = Objects.toString(request.getParameter("opcion5"), "");
			int idEvaluacion = e.getIdEvaluacion();
			int enviada = 0;
			// Both arrays have a fixed length of 5, matching opcion1 to opcion5, rather than the
			// length of the question list.
			int[] errores = new int[5];
			int puntuacion = 0;
			int[] referencias = new int[5];
			// The grading loop follows the same mapping and scoring rules as the fixed evaluation,
			// one branch per index from 0 to 4.
			for (int i=0;i!=numeroPreguntas;i++){
				int idPregunta = preguntas[i];
				int correcta = e.getCorrecta(idPregunta);
				referencias[i] = e.getReferencia(idPregunta);
				//una pregunta sin responder no toma la respuesta de la anterior
				enviada = 0;
				if (i==0){
					if (opcion1.equals("1")){
						enviada = 1;
					}
					if (opcion1.equals("2")){
						enviada = 2;
					}
					if (opcion1.equals("3")){
						enviada = 3;
					}				
					if (correcta != enviada){
						errores[i] = 1;
					}
					else{
						puntuacion = puntuacion + 1;
						errores[i] = 0;
					}
				}
				if (i==1){
					if (opcion2.equals("1")){
						enviada = 1;
					}
					if (opcion2.equals("2")){
						enviada = 2;
					}
					if (opcion2.equals("3")){
						enviada = 3;
					}				
					if (correcta != enviada){
						errores[i] = 1;
					}
					else{
						puntuacion = puntuacion + 1;
						errores[i] = 0;
					}
				}
				if (i==2){
					if (opcion3.equals("1")){
						enviada = 1;
					}
					if (opcion3.equals("2")){
						enviada = 2;
					}
					if (opcion3.equals("3")){
						enviada = 3;
					}				
					if (correcta != enviada){
						errores[i] = 1;
					}
					else{
						puntuacion = puntuacion + 1;
						errores[i] = 0;
					}
				}
				if (i==3){
					if (opcion4.equals("1")){
						enviada = 1;
					}
					if (opcion4.equals("2")){
						enviada = 2;
					}
					if (opcion4.equals("3")){
						enviada = 3;
					}				
					if (correcta != enviada){
						errores[i] = 1;
					}
					else{
						puntuacion = puntuacion + 1;
						errores[i] = 0;
					}
				}
				if (i==4){
					if (opcion5.equals("1")){
						enviada = 1;
					}
					if (opcion5.equals("2")){
						enviada = 2;
					}
					if (opcion5.equals("3")){
						enviada = 3;
					}				
					if (correcta != enviada){
						errores[i] = 1;
					}
					else{
						puntuacion = puntuacion + 1;
						errores[i] = 0;
					}
				}
			}
			e.setErrores(errores);
			e.setReferenciasError(referencias);
			// The result is recorded the same way as for the fixed evaluation: an existing record
			// gets its attempts plus one, otherwise it starts at one.
			if (e.isRealizada(idEvaluacion, idUsuario)){
				int intentos = e.getIntentos(idEvaluacion, idUsuario);
				intentos = intentos + 1;
				e.actualizarResultado(idUsuario, intentos, puntuacion, idEvaluacion);
			}
			else{
				e.setTablaResultado(idUsuario, 1, puntuacion, idEvaluacion);
			}
			session.setAttribute("evaluacion", e);
			pagina = "resultado.jsp";
		}
		// "operacion" can match at most one branch, so pagina holds either the default or the
		// single page that branch chose.
		RequestDispatcher dispatcher=request.getRequestDispatcher(pagina);
		dispatcher.forward(request, response);
		
	}
}
