/*
 * Handles login, registration, user deletion and word lookup in one servlet, choosing the branch
 * by the "operacion" parameter and forwarding to the page left in pagina, which starts as
 * Login.jsp. The first three branches share a UsuarioBean kept in the session under "usuario",
 * created on first use, so the messages and correcto flag set here are still there on later
 * requests.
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

public class Login extends HttpServlet implements Servlet {
	static final long serialVersionUID = 0L;
	
	/**
	 * GET runs the same dispatch as POST, so every operation also works from a plain link.
	 */
	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		doPost(request, response);
	}
	
	protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		/** Cargar para las acciones */
	    String pagina = "Login.jsp";
	    // A missing operacion becomes an empty string, so the equals checks never meet null; an
	    // unknown value skips every branch and forwards to Login.jsp.
	    String operacion = Objects.toString(request.getParameter("operacion"), "");
	    
	    /** General: página de inicio */
	   if (operacion.equals("entrar")) {
		   //obtenemos los datos de login
	        String usuario = request.getParameter("usuario");
	        String pass = request.getParameter("pass");
	        /* obtenemos o creamos el usuario */
	        HttpSession session = request.getSession(true);
	        // Reuses the session's bean or stores a new one first, so what is set below reaches
	        // the page after the forward.
	        UsuarioBean u = (UsuarioBean) session.getAttribute("usuario");
	        if (u == null) {
	            u = new UsuarioBean();
	            session.setAttribute("usuario",u);
	        }
	        // Both fields must be sent; an empty string still counts as sent and goes on to the
	        // lookup.
	        if ((usuario != null) && (pass != null)) {
	        	// Any exception from the bean is only printed, leaving pagina at Login.jsp and
	        	// correcto at its earlier value.
	        	try{
	        		boolean correcto;
	        		/*Comprobamos si existe el usuario*/
	        		if (u.existeUsuario(usuario)){
	        			u.setIdUsuario(usuario);
	        			String nombre = u.getNombre();
	        			String password = u.getClave();
        			// The result of comprobarClave on the typed and stored passwords decides the
        			// page; a wrong password and an unknown user get the same message.
        			if (UsuarioBean.comprobarClave(pass, password)) {
        				correcto = true;
        				pagina = "principal.jsp";
        				u.setNombre(nombre);
        				u.setClave(password);
        			} else {
        				u.setMensaje("Usuario o contraseña incorrectos");
        				correcto = false;
        				pagina = "Login.jsp";
        			}
        			u.setCorrecto(correcto);
	        		}
	        		else{
	        			u.setMensaje("Usuario o contraseña incorrectos");
        				correcto = false;
        				pagina = "Login.jsp";
        				u.setCorrecto(correcto);
	        		}
               }catch(Exception e){
            	   e.printStackTrace();
               }         
	        } else {
	        	u.setMensaje("Error al introducir usuario o password");
	            u.setCorrecto(false);
	            pagina = "Login.jsp";
	        }
	    }
	   
	   if (operacion.equals("registrar")){
		   HttpSession session = request.getSession(true);
	       UsuarioBean u = (UsuarioBean) session.getAttribute("usuario");
	        if (u == null) {
	            u = new UsuarioBean();
	            session.setAttribute("usuario",u);
	        }
	        //obtenemos los parametros
	        String nombre = request.getParameter("nombre");
	        String idUsuario =request.getParameter("idUsuario");
	        String pass =request.getParameter("pass");
	        int tipo;
	        // The type depends only on whether a parameter named "1" was sent, not on its value:
	        // present gives 1, absent gives 2.
	        String tipo2 =request.getParameter("1");
	        if (tipo2 != null)
	        	tipo=1;
	        else
	        	tipo=2;
	        //comprobamos si existe introducido
	        if (u.existeUsuario(idUsuario)){
	        	u.setMensaje("El usuario ya esta registrado");
	        	pagina = "registro.jsp";
	        }
	        else
	        {
	        	if (u.nuevoUsuario(idUsuario, nombre, pass, tipo))
	        		u.setMensaje("Usuario registrado correctamente");
	        	else
	        		u.setMensaje("No se ha podido registrar el usuario");
	        	pagina = "registro.jsp"; 	
	        }
		}
	   if (operacion.equals("eliminar")){
		   HttpSession session = request.getSession(true);
	       UsuarioBean u = (UsuarioBean) session.getAttribute("usuario");
	       pagina = "listar.jsp"; 
	        if (u == null) {
	            u = new UsuarioBean();
	            session.setAttribute("usuario",u);
	        }
	        //obtenemos los parametros
	        String idUsuario =request.getParameter("idUsuario");
	        //solo un profesor que ha entrado puede eliminar usuarios
	        if (!u.isCorrecto() || u.getTipo() != 1){
	        	// Deletion needs a user marked correcto in this session whose getTipo is 1; every
	        	// outcome writes mensaje2 and goes to listar.jsp.
	        	u.setMensaje2("Solo un profesor que ha entrado puede eliminar usuarios");
	        }
	        //comprobamos si existe introducido
	        else if (u.existeUsuario(idUsuario)){
	        	u.borrarUsuario(idUsuario);
	        	u.setMensaje2("Usuario eliminado correctamente");	
	        }else{
	        	u.setMensaje2("El usuario no esta registrado");
	        }
		}
	   if (operacion.equals("buscar")){
		   /*obtenemos el id*/
		   BuscadorBean b = new BuscadorBean();
		   HttpSession session = request.getSession(true);
		   String palabra = request.getParameter("palabra");
		   int idPalabra = 0;
		   int numeroPalabras=b.getNumeroPalabras();
		   // Maps palabra to a number from 1 to getNumeroPalabras by comparing decimal strings;
		   // with 5 words, "3" gives 3, while "9" or "03" leaves idPalabra at 0.
		   for (int i=1;i!=numeroPalabras+1;i++){
			   String j=String.valueOf(i);
			   if (palabra.equals(j))
				   idPalabra=i;
		   }
		   //obtenemos los datos
		    String pal = b.getPalabra(idPalabra);
		    b.setPalabra(pal);
		    String definicion = b.getDefinicion(idPalabra);
		    b.setDefinicion(definicion);
		    b.setIdPalabra(idPalabra);
		    // The filled bean is stored as "buscador" so buscador.jsp can read it after the
		    // forward.
		    session.setAttribute("buscador", b);
		    pagina="buscador.jsp";
	   }
	   
	    /*despachamos*/
	    RequestDispatcher dispatcher = request.getRequestDispatcher(pagina);
	    dispatcher.forward(request, response);
	}
}
