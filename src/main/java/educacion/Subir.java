/*
 * Adds and removes records of several kinds (teoría, estrategia, evento, táctica, ejemplo,
 * pregunta, palabra, evaluación, enlace, archivo) by passing request parameters to a SubirBean.
 * The "operacion" parameter picks one branch; each branch parses its ids with Integer.parseInt and
 * makes one or two bean calls. Only the selection branch changes the page and keeps the bean in
 * the session; all others return to subir.jsp.
 */
package educacion;

import java.io.File;
import java.io.IOException;
import java.util.Objects;

import javax.servlet.RequestDispatcher;
import javax.servlet.Servlet;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

public class Subir extends HttpServlet implements Servlet {
	static final long serialVersionUID = 0L;
	
	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		doPost(request, response);
	}
	
	/**
	 * The branches are separate ifs on one string, so at most one of them runs before the forward.
	 */
	protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		/** Cargar para las acciones */
	    String pagina = "subir.jsp";
	    // An absent operacion becomes an empty string; an unknown value skips every branch and
	    // returns to subir.jsp.
	    String operacion = Objects.toString(request.getParameter("operacion"), "");
	    // A new bean is made for each request; only the selection branch keeps it, under
	    // "SubirBean" in the session.
	    SubirBean s = new SubirBean();
		HttpSession session = request.getSession(true);
	    
	    /**SELECCION DE DATOS A SUBIR*/
	    if ((operacion.equals("seleccionadoSubir"))||(operacion.equals("seleccionadoBajar"))){
	    	pagina = "subirDocumentacion.jsp";
	    	int numero=0;
	    	String tipo=request.getParameter("tipo");
	    	// Maps tipo to a number from 1 to 11 by string comparison; "4" gives 4, while "12" or
	    	// "abc" leaves numero at 0.
	    	for (int i=1;i<12;i++){
	    		String j=String.valueOf(i);
	    		if (tipo.equals(j))
	    			numero=i;
	    	}
	    	s.setNumeroElegido(numero);
			session.setAttribute("SubirBean", s);
	    	// Overrides the page set above: seleccionadoSubir keeps subirDocumentacion.jsp,
	    	// seleccionadoBajar switches to bajarDocumentacion.jsp.
	    	if ((operacion.equals("seleccionadoSubir")))
	    		pagina = "subirDocumentacion.jsp";
	    	else
	    		 pagina = "bajarDocumentacion.jsp";
	    }//termina if
	    
	    
	  
	    
	    /*** SUBIDA DE DOCUMENTACION****/
	    //teoria
	    if (operacion.equals("subirTeoria")){
	    	String nombre=request.getParameter("nombre");
	    	String definicion=request.getParameter("descripcion");
	    	String url=request.getParameter("url");
	    	s.subirTeoria(nombre,definicion,url);
	    }
	    //estrategia
	    if (operacion.equals("subirEstrategia")){
	    	String nombre=request.getParameter("nombre");
	    	String definicion=request.getParameter("descripcion");
	    	String url=request.getParameter("url");
	    	s.subirEstrategia(nombre,definicion,url);
	    }
	    //evento
	    if (operacion.equals("subirEvento")){
	    	String nombre=request.getParameter("nombre");
	    	String definicion=request.getParameter("descripcion");
	    	String url=request.getParameter("url");
	    	String idTeoria=request.getParameter("idTeoria");
	    	String idEstrategia=request.getParameter("idEstrategia");
	    	// Both ids are parsed before the checks, so a non-numeric value throws
	    	// NumberFormatException and the forward is never reached.
	    	int idT=Integer.parseInt(idTeoria);
	    	// The three cases compare the raw strings with "0": estrategia only, teoría only, or
	    	// both; when both are "0" no event is stored.
	    	int idE=Integer.parseInt(idEstrategia);
	    	//TRES CASOS
	    	if ((idTeoria.equals("0"))&&(!idEstrategia.equals("0"))) 
	    		s.subirEventoEstrategia(nombre, definicion, idE, url);
	    	if ((idEstrategia.equals("0"))&&(!idTeoria.equals("0"))) 
		    	s.subirEventoTeoria(nombre, definicion, idT, url);
	    	if ((!idEstrategia.equals("0"))&&(!idTeoria.equals("0")))
	    		s.subirEvento(nombre, definicion, idT, idE, url);
	    		

	    }
	    //tactica
	    if (operacion.equals("subirTactica")){
	    	String nombre=request.getParameter("nombre");
	    	String definicion=request.getParameter("descripcion");
	    	String url=request.getParameter("url");
	    	String idEvento=request.getParameter("idEvento");
	    	int idEv=Integer.parseInt(idEvento);
	    	s.subirTactica(nombre, definicion, idEv, url);
	    }
	   //ejemplo
	    if (operacion.equals("subirEjemplo")){
	    	String definicion=request.getParameter("descripcion");
	    	String url=request.getParameter("url");
	    	String idTactica=request.getParameter("idTactica");
	    	int idT=Integer.parseInt(idTactica);
	    	s.subirEjemplo( definicion,idT, url);
	    }
	   //pregunta
	    if (operacion.equals("subirPregunta")){
	    	String pregunta=request.getParameter("pregunta");
	    	String opcion1=request.getParameter("opcion1");
	    	String opcion2=request.getParameter("opcion2");
	    	String opcion3=request.getParameter("opcion3");
	    	String referencia=request.getParameter("referencia");
	    	int r=Integer.parseInt(referencia);
	    	int c=0;
	    	String correcta=request.getParameter("correcta");
	    	// "1", "2" or "3" become the same number; any other value leaves c at 0, which is
	    	// passed on as is.
	    	if (correcta.equals("1"))
	    		c=1;
	    	if (correcta.equals("2"))
	    		c=2;
	    	if (correcta.equals("3"))
	    		c=3;
	    	s.subirPregunta(pregunta, opcion1, opcion2, opcion3, c, r);
	    	
	    }
	   //palabra
	    if (operacion.equals("subirPalabra")){
	    	String palabra=request.getParameter("palabra");
	    	String definicion=request.getParameter("descripcion");
	    	s.subirPalabra(palabra, definicion);
	    }
	   //relacion pregunta
	    if (operacion.equals("subirRelacion")){
	    	String idPregunta=request.getParameter("idPregunta");
	        String idEvaluacion=request.getParameter("idEvaluacion");
	        // The evaluation id is passed first and the question id second, the order
	        // relacionarPregEva takes.
	        int idE=Integer.parseInt(idEvaluacion);
	        int idP=Integer.parseInt (idPregunta);
	        s.relacionarPregEva(idE,idP);
	    }
	    //evaluacion
	    	if (operacion.equals("subirEvaluacion")){
			    String nombre=request.getParameter("nombre");
			    s.subirEvaluacion(nombre);
			    }
	    	//enlace
	    	if (operacion.equals("subirEnlace")){
			    String nombre=request.getParameter("nombre");
			    String enlace=request.getParameter("enlace");
			    s.subirEnlace(nombre, enlace);
			    }
	    
	    /*** BAJADA DE DOCUMENTACION****/
	    //teoria
	    if (operacion.equals("bajarTeoria")){
	    	// Every bajar branch reads its id from "id" except bajarPregunta, which uses idPreg
	    	// and idEva.
	    	String idTeoria=request.getParameter("id");
	    	int id=Integer.parseInt(idTeoria);
	    	s.eliminarTeoria(id);
	    }
	    //estrategia
	    if (operacion.equals("bajarEstrategia")){
	    	String idEstrategia=request.getParameter("id");
	    	int id=Integer.parseInt(idEstrategia);
	    	s.eliminarEstrategia(id);
	    }
	    
	    //evento
	    if (operacion.equals("bajarEvento")){
	    	String idEvento=request.getParameter("id");
	    	int id=Integer.parseInt(idEvento);
	    	s.eliminarEvento(id);
	    }
	    
	    //tactica
	    if (operacion.equals("bajarTactica")){
	    	String idTactica=request.getParameter("id");
	    	int id=Integer.parseInt(idTactica);
	    	s.eliminarTactica(id);
	    }
	    
	    //ejemplo
	    if (operacion.equals("bajarEjemplo")){
	    	String idEjemplo=request.getParameter("id");
	    	int id=Integer.parseInt(idEjemplo);
	    	s.eliminarEjemplo(id);
	    }
	    //pregunta
	    if (operacion.equals("bajarPregunta")){
	    	String idPregunta=request.getParameter("idPreg");
		    int id=Integer.parseInt(idPregunta);
		    String idEvaluacion=request.getParameter("idEva");
		    int id2=Integer.parseInt(idEvaluacion);
		    // The question's link to the evaluation is removed before the question itself.
		    s.eliminarEvaPreg(id,id2);
		    s.eliminarPregunta(id);
	    }
	    //palabra
	    if (operacion.equals("bajarPalabra")){
	    	String idPalabra=request.getParameter("id");
	    	int id=Integer.parseInt(idPalabra);
	    	s.eliminarPalabra(id);
	    }
	    //archivo
	    if (operacion.equals("bajarArchivo")){
	    	String idArchivo=request.getParameter("id");
	    	int id=Integer.parseInt(idArchivo);
	    	// Name and path are read before eliminarArchivo removes the row, since both are needed
	    	// to find the files.
	    	String nombre=s.getNombreArchivo(id);
	    	String ruta=s.getRutaArchivo(id);
	    	//nos movemos para borrar el archivo
	    	String ruta2="C:/Documents and Settings/equipo/usuario/workspace/proyecto/educacion.war/data/";
	    	ruta2=ruta2+nombre;
	    	// Deletes the file at the stored path and the copy of the same name in the fixed data
	    	// directory; File.delete returns false instead of throwing when a file is absent, and
	    	// that result is not checked.
	    	File f1=new File(ruta);
		    File f2=new File(ruta2);
	    	f1.delete();
	    	f2.delete();
	    	//borramos el archivo de la bd
	    	s.eliminarArchivo(id);
	    }
	  //evaluacion
	    if (operacion.equals("bajarEvaluacion")){
	    	String idEvaluacion=request.getParameter("id");
	    	int id=Integer.parseInt(idEvaluacion);
	    	s.eliminarEvaluacion(id);
	    }
	    if (operacion.equals("bajarEnlace")){
	    	String idEnlace=request.getParameter("id");
	    	int id=Integer.parseInt(idEnlace);
	    	s.eliminarEnlace(id);
	    }
	    
	    /**FINAL*/
	    /*despachamos*/
	    RequestDispatcher dispatcher = request.getRequestDispatcher(pagina);
	    // Forwards to subir.jsp unless the selection branch picked another page.
	    dispatcher.forward(request, response);
	}
}
