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

public class Teoria extends HttpServlet implements Servlet {
	static final long serialVersionUID = 0;
	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		doPost(request,response);
	}

	protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
	String operacion = Objects.toString(request.getParameter("operacion"), "");
	HttpSession session = request.getSession(true);
	String pagina="principal.jsp";
	if(operacion.equals("verTeorias")){
		TeoriaBean t = new TeoriaBean();
		int idTeoria=0;
		String teoria=request.getParameter("teoria");
		int numeroTeorias=t.numeroTeorias();
		//array alterno de nombre e id de cada teoria
		String[] teorias=t.getNombresIds();
		int i=0,k=0;

		int[] idsTeorias = new int[numeroTeorias];
		//reducimos las teorias guardando sólo los ids
		while (i!=numeroTeorias*2){
			i++;
			 idsTeorias[k]=Integer.parseInt(teorias[i]);
			 k++;
			i++;
		}
		i=0;
		//ahora convertimos los idTeorias a string y los comparamos con el idTeoria y cuando coincidan nos lo traemos para abajo
		while (i!=numeroTeorias){
			 String j = String.valueOf(idsTeorias[i]);
			 if (teoria.equals(j)){
				idTeoria=idsTeorias[i];
			}
		 i++;	
		}
		String nombre=t.getNombre(idTeoria);
		String descripcion=t.getDefinicion(idTeoria);
		String url=t.getUrl(idTeoria);
		t.setNombre(nombre);
		t.setDefinicion(descripcion);
		t.setIdTeoria(idTeoria);
		t.setUrl(url);
		session.setAttribute("teoria",t);
		pagina="teoria.jsp";
		
	}
	
	
	//sin la teoria, el evento o la estrategia en la sesion (p. ej. caducada) se vuelve a la pagina principal
	if(operacion.equals("verEvento") && session.getAttribute("teoria") != null){
		EventoBean e = new EventoBean();
		int idEvento=0;
		TeoriaBean t=(TeoriaBean)session.getAttribute("teoria");
		int idTeoria=t.conseguirIdTeoria();
		int numeroEventos=e.numeroEventos(idTeoria);
		String evento=request.getParameter("evento");
		//array alterno de nombre e id de cada evento
		String[] eventos=e.getNombresIds(idTeoria);
		int i=0;

		int[] idsEventos = new int[numeroEventos];
		int k=0;
		//reducimos los Eventos guardando sólo los ids
		while (i!=numeroEventos*2){
			i++;
			 idsEventos[k]=Integer.parseInt(eventos[i]);
			 k++;
			i++;
		}
		i=0;
		//ahora convertimos los idEventos a string y los comparamos con el idEvento y cuando coincidan nos lo traemos para abajo
		while (i!=numeroEventos){
			 String j = String.valueOf(idsEventos[i]);
			 if (evento.equals(j)){
				idEvento=idsEventos[i];
			}
		 i++;	
		}
		String nombre=e.getNombre(idEvento);
		String descripcion=e.getDefinicion(idEvento);
		e.setNombre(nombre);
		e.setDefinicion(descripcion);
		e.setIdTeoria(t.conseguirIdTeoria());
		e.setIdEvento(idEvento);
		session.setAttribute("evento",e);
		pagina="evento.jsp";
	}
	
	if(operacion.equals("verTactica") && session.getAttribute("evento") != null){
		TacticaBean t = new TacticaBean();
		int idTactica=0;
		EventoBean e=(EventoBean)session.getAttribute("evento");
		int idEvento=e.conseguirIdEvento();
		int numeroTacticas=t.numeroTacticas(idEvento);
		String tactica=request.getParameter("tactica");
		//array alterno de nombre e id de cada tactica
		int i=0;
		String[] tacticas=t.getNombresIds(idEvento);

		int[] idsTacticas = new int[numeroTacticas];
		//reducimos las Tacticas guardando sólo los ids
		int k=0;
		while (i!=numeroTacticas*2){
			i++;
			 idsTacticas[k]=Integer.parseInt(tacticas[i]);
			 k++;
			i++;
		}
		i=0;
		while (i!=numeroTacticas){
			 String j = String.valueOf(idsTacticas[i]);
			 if (tactica.equals(j)){
				idTactica=idsTacticas[i];
			}
		 i++;	
		}
		String nombre=t.getNombre(idTactica);
		String descripcion=t.getDefinicion(idTactica);
		t.setNombre(nombre);
		t.setDefinicion(descripcion);	
		t.setIdEvento(idEvento);
		t.setIdTactica(idTactica);
		session.setAttribute("tactica",t);
		pagina="tactica.jsp";
	}
	
	if(operacion.equals("verEstrategias")){
		EstrategiaBean e = new EstrategiaBean();
		int idEstrategia=0;
		String estrategia=request.getParameter("estrategia");
		int numeroEstrategias=e.numeroEstrategias();
		//array alterno de nombre e id de cada estrategia
		String[] estrategias=e.getNombresIds();
		int i=0,k=0;

		int[] idsEstrategias = new int[numeroEstrategias];
		//reducimos las estrategias guardando sólo los ids
		while (i!=numeroEstrategias*2){
			i++;
			 idsEstrategias[k]=Integer.parseInt(estrategias[i]);
			 k++;
			i++;
		}
		i=0;
		//ahora convertimos los idEstrategias a string y los comparamos con el idEstrategia y cuando coincidan nos lo traemos para abajo
		while (i!=numeroEstrategias){
			 String j = String.valueOf(idsEstrategias[i]);
			 if (estrategia.equals(j)){
				idEstrategia=idsEstrategias[i];
			}
		 i++;	
		}
		String nombre=e.getNombre(idEstrategia);
		String descripcion=e.getDefinicion(idEstrategia);
		e.setNombre(nombre);
		e.setDefinicion(descripcion);
		e.setIdEstrategia(idEstrategia);
		session.setAttribute("estrategia",e);
		pagina="estrategia.jsp";
		
	}
	if(operacion.equals("verEventoEstrategia") && session.getAttribute("estrategia") != null){
		EventoEstrategiaBean ev = new EventoEstrategiaBean();
		int idEvento=0;
		EstrategiaBean e = (EstrategiaBean)session.getAttribute("estrategia");
		int idEstrategia = e.conseguirIdEstrategia();
		int numeroEventos=ev.numeroEventos(idEstrategia);
		String evento=request.getParameter("evento");
		//array alterno de nombre e id de cada evento
		String[] eventos=ev.getNombresIds(idEstrategia);
		int i=0;

		int[] idsEventos = new int[numeroEventos];
		//reducimos los Eventos guardando sólo los ids
		int k=0;
		while (i!=numeroEventos*2){
			i++;
			 idsEventos[k]=Integer.parseInt(eventos[i]);
			 k++;
			i++;
		}
		i=0;
		//ahora convertimos los idEventos a string y los comparamos con el idEvento y cuando coincidan nos lo traemos para abajo
		while (i!=numeroEventos){
			 String j = String.valueOf(idsEventos[i]);
			 if (evento.equals(j)){
				idEvento=idsEventos[i];
			}
		 i++;	
		}
		String nombre=ev.getNombre(idEvento);
		String descripcion=ev.getDefinicion(idEvento);
		ev.setNombre(nombre);
		ev.setDefinicion(descripcion);
		ev.setIdEvento(idEvento);
		session.setAttribute("eventoEstrategia",ev);
		pagina="eventoEstrategia.jsp";
	}
	
	if(operacion.equals("verTacticaEstrategia") && session.getAttribute("eventoEstrategia") != null){
		TacticaBean t = new TacticaBean();
		int idTactica=0;
		EventoEstrategiaBean ev=(EventoEstrategiaBean)session.getAttribute("eventoEstrategia");
		int idEvento=ev.conseguirIdEvento();
		int numeroTacticas=t.numeroTacticas(idEvento);
		String tactica=request.getParameter("tactica");
		String[] tacticas=t.getNombresIds(idEvento);
		int i=0;

		int[] idsTacticas = new int[numeroTacticas];
		//reducimos las Tacticas guardando sólo los ids
		int k=0;
		while (i!=numeroTacticas*2){
			i++;
			 idsTacticas[k]=Integer.parseInt(tacticas[i]);
			 k++;
			i++;
		}
		i=0;
		while (i!=numeroTacticas){
			 String j = String.valueOf(idsTacticas[i]);
			 if (tactica.equals(j)){
				idTactica=idsTacticas[i];
			}
		 i++;	
		}
		String nombre=t.getNombre(idTactica);
		String descripcion=t.getDefinicion(idTactica);
		t.setNombre(nombre);
		t.setDefinicion(descripcion);	
		t.setIdEvento(idEvento);
		t.setIdTactica(idTactica);
		session.setAttribute("tactica",t);
		pagina="tactica.jsp";
	}
	RequestDispatcher dispatcher = request.getRequestDispatcher(pagina);
	dispatcher.forward(request, response);
	}
	
}
