/*
 * Sends the user from an evaluation to the content page behind one of its error references, and
 * handles GET as POST. The error parameter picks an index from 0 to 7 into the int array held by
 * the session's evaluacion bean. That reference is split into a content type and an id, a bean of
 * that type with that id is stored in the session, and the request is forwarded to the type's JSP.
 */
package educacion;

import java.io.IOException;

import javax.servlet.RequestDispatcher;
import javax.servlet.Servlet;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

public class Errores extends HttpServlet implements Servlet {
    
   
	static final long serialVersionUID = 0;
    
    protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        doPost(request,response);
    }
    
    protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        HttpSession session = request.getSession(true);
        
        EvaluacionBean e = (EvaluacionBean) session.getAttribute("evaluacion");
        
        String error= request.getParameter("error");
        
        int opcion=-1;
        
        String pagina = "principal.jsp";
        
        // The literal text "null" leaves opcion at -1 and so leads back to evaluacion.jsp. Any
        // other value outside 0 to 7 keeps principal.jsp.
        if ( error.equals("null") )
        	pagina = "evaluacion.jsp";
        
        // sin evaluacion en la sesion no hay referencias que repasar
        int referencias[] = e == null ? new int[8] : e.getReferenciasError();
        
        // Only the exact strings "0" through "7" set opcion. Anything else leaves it at -1, which
        // gives reference 0 below.
        for (int i=0;i!=8;i++)
        {
        	String j=String.valueOf(i);
        	if (error.equals(j))
        	{
        		opcion=i;
        	}
        	
        }
                
        // Cada referencia codifica el tipo en las centenas y el id en el resto
        
        int referencia = opcion >= 0 ? referencias[opcion] : 0;
        
        // For example, reference 305 gives cociente 3 and id 5, so a TacticaBean with id 5 is
        // stored as tactica and tactica.jsp is shown. A cociente of 0 or above 5 matches no branch
        // and keeps the page chosen earlier.
        int cociente=referencia/100;
        
        int id=referencia%100;
        
        if (cociente==1)
        {
        	TeoriaBean t = new TeoriaBean();
        	t.setIdTeoria(id);
        	pagina = "teoria.jsp";
        	session.setAttribute("teoria",t);	
        }
        
        if (cociente==2)
        {
        	EstrategiaBean es = new EstrategiaBean();
        	es.setIdEstrategia(id);
        	pagina = "estrategia.jsp";
        	session.setAttribute("estrategia",es);	
        }
        
        if (cociente==3)
        {
        	TacticaBean ta = new TacticaBean();
        	ta.setIdTactica(id);
        	pagina = "tactica.jsp";
        	session.setAttribute("tactica",ta);	
        }
        
        if (cociente==4)
        {
        	EventoBean ev = new EventoBean();
        	ev.setIdEvento(id);
        	pagina = "evento.jsp";
        	session.setAttribute("evento",ev);	
        }
        
        if (cociente==5)
        {
                EventoEstrategiaBean eve = new EventoEstrategiaBean();
                eve.setIdEvento(id);
                pagina = "eventoEstrategia.jsp";
                session.setAttribute("eventoEstrategia",eve);	
        }
        
        RequestDispatcher dispatcher = request.getRequestDispatcher(pagina); 
        
        dispatcher.forward(request,response);
        
        
        
    }
}
