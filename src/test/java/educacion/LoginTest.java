package educacion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class LoginTest extends PruebaServlet {

	private UsuarioBean usuario() {
		return (UsuarioBean) atributos.get("usuario");
	}

	@Test
	public void entrarConUsuarioYClaveLlevaAPrincipal() throws Exception {
		ejecutar("INSERT INTO usuario VALUES ('ana', 'Ana', 'secreta', 1)");
		parametros("operacion", "entrar", "usuario", "ana", "pass", "secreta");
		new Login().doPost(request, response);
		assertEquals("principal.jsp", pagina);
		assertTrue(usuario().isCorrecto());
		assertEquals("Ana", usuario().getNombre());
	}

	@Test
	public void claveMalOUsuarioDesconocidoVuelvenALogin() throws Exception {
		ejecutar("INSERT INTO usuario VALUES ('ana', 'Ana', 'secreta', 1)");
		parametros("operacion", "entrar", "usuario", "ana", "pass", "otra");
		new Login().doPost(request, response);
		assertEquals("Login.jsp", pagina);
		assertFalse(usuario().isCorrecto());
		assertEquals("Usuario o contraseña incorrectos", usuario().getMensaje());

		atributos.clear();
		parametros("operacion", "entrar", "usuario", "nadie", "pass", "secreta");
		new Login().doPost(request, response);
		assertEquals("Login.jsp", pagina);
		assertEquals("Usuario o contraseña incorrectos", usuario().getMensaje());
	}

	@Test
	public void registrarGuardaElUsuarioUnaVez() throws Exception {
		parametros("operacion", "registrar", "nombre", "Ana", "idUsuario", "ana", "pass", "secreta", "1", "on");
		new Login().doPost(request, response);
		assertEquals("registro.jsp", pagina);
		assertEquals("Usuario registrado correctamente", usuario().getMensaje());
		assertEquals("1", valor("SELECT tipo FROM usuario WHERE idUsuario = 'ana'"));

		new Login().doPost(request, response);
		assertEquals("registro.jsp", pagina);
		assertEquals("El usuario ya esta registrado", usuario().getMensaje());
		assertEquals("1", valor("SELECT COUNT(*) FROM usuario"));
	}

	@Test
	public void registrarSinMarcarProfesorEsAlumno() throws Exception {
		parametros("operacion", "registrar", "nombre", "Luis", "idUsuario", "luis", "pass", "x");
		new Login().doPost(request, response);
		assertEquals("2", valor("SELECT tipo FROM usuario WHERE idUsuario = 'luis'"));
	}

	@Test
	public void eliminarBorraElUsuarioODiceQueNoEsta() throws Exception {
		ejecutar("INSERT INTO usuario VALUES ('ana', 'Ana', 'secreta', 1)");
		parametros("operacion", "eliminar", "idUsuario", "ana");
		new Login().doPost(request, response);
		assertEquals("listar.jsp", pagina);
		assertEquals("Usuario eliminado correctamente", usuario().getMensaje2());
		assertNull(valor("SELECT idUsuario FROM usuario"));

		new Login().doPost(request, response);
		assertEquals("El usuario no esta registrado", usuario().getMensaje2());
	}

	@Test
	public void buscarGuardaLaPalabraElegida() throws Exception {
		ejecutar("INSERT INTO buscador (palabra, significado) VALUES ('Didactica', 'Arte de enseñar'), ('Tutoria', 'Guia del alumno')");
		parametros("operacion", "buscar", "palabra", "2");
		new Login().doPost(request, response);
		assertEquals("buscador.jsp", pagina);
		BuscadorBean b = (BuscadorBean) atributos.get("buscador");
		assertEquals(2, b.getIdPalabra());
		assertEquals("Tutoria", b.getPalabra(b.getIdPalabra()));
		assertEquals("Guia del alumno", b.getDefinicion(b.getIdPalabra()));
	}
}
