/*
 * Exercises the Login servlet's entrar, registrar, eliminar and buscar operations, reading its
 * messages from the UsuarioBean it leaves in the session under usuario. Accounts are created
 * directly with UsuarioBean.nuevoUsuario, whose last argument is the type: type 1 may delete
 * users, and type 2 is listed as alumno. Session attributes live in the shared atributos map for
 * the whole test, so an eliminar after entrar runs as the user who logged in.
 */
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

	private void entrar(String usuario, String pass) throws Exception {
		parametros("operacion", "entrar", "usuario", usuario, "pass", pass);
		new Login().doPost(request, response);
	}

	@Test
	public void entrarConUsuarioYClaveLlevaAPrincipal() throws Exception {
		new UsuarioBean().nuevoUsuario("ana", "Ana", "secreta", 1);
		entrar("ana", "secreta");
		assertEquals("principal.jsp", pagina);
		assertTrue(usuario().isCorrecto());
		assertEquals("Ana", usuario().getNombre());
	}

	@Test
	public void claveMalOUsuarioDesconocidoVuelvenALogin() throws Exception {
		new UsuarioBean().nuevoUsuario("ana", "Ana", "secreta", 1);
		entrar("ana", "otra");
		assertEquals("Login.jsp", pagina);
		assertFalse(usuario().isCorrecto());
		assertEquals("Usuario o contraseña incorrectos", usuario().getMensaje());

		// Clearing the session makes the second attempt start without the first attempt's bean. An
		// unknown user gets the same message as a wrong password.
		atributos.clear();
		entrar("nadie", "secreta");
		assertEquals("Login.jsp", pagina);
		assertEquals("Usuario o contraseña incorrectos", usuario().getMensaje());
	}

	@Test
	public void registrarGuardaElUsuarioUnaVez() throws Exception {
		// The checkbox named 1, sent as on, makes the new user type 1; without it the type is 2,
		// as the next test shows.
		parametros("operacion", "registrar", "nombre", "Ana", "idUsuario", "ana", "pass", "secreta", "1", "on");
		new Login().doPost(request, response);
		assertEquals("registro.jsp", pagina);
		assertEquals("Usuario registrado correctamente", usuario().getMensaje());
		assertEquals("1", valor("SELECT tipo FROM usuario WHERE idUsuario = 'ana'"));
		// la clave no se guarda en claro
		assertFalse(valor("SELECT clave FROM usuario").contains("secreta"));

		// Posting the same parameters again is expected to be refused as a duplicate, leaving a
		// single row.
		new Login().doPost(request, response);
		assertEquals("registro.jsp", pagina);
		assertEquals("El usuario ya esta registrado", usuario().getMensaje());
		assertEquals("1", valor("SELECT COUNT(*) FROM usuario"));

		// The password given at registration still logs in, even though the stored clave differs
		// from it.
		entrar("ana", "secreta");
		assertEquals("principal.jsp", pagina);
	}

	@Test
	public void registrarSinMarcarProfesorEsAlumno() throws Exception {
		parametros("operacion", "registrar", "nombre", "Luis", "idUsuario", "luis", "pass", "x");
		new Login().doPost(request, response);
		assertEquals("2", valor("SELECT tipo FROM usuario WHERE idUsuario = 'luis'"));
	}

	@Test
	public void eliminarBorraElUsuarioODiceQueNoEsta() throws Exception {
		// lo que lee listar.jsp, con mas de los 33 usuarios que cabian antes
		ejecutar("INSERT INTO usuario (idUsuario, tipo) SELECT CONCAT('u', seq), 2 FROM seq_1_to_40");
		UsuarioBean lista = new UsuarioBean();
		assertEquals(40, lista.numeroUsuarios());
		// Index 3 * 39 + 2 = 119 reads the third of three entries for the 40th user, which the
		// test expects to be the type text alumno.
		assertEquals("alumno", lista.listarUsuarios()[3 * 39 + 2]);

		new UsuarioBean().nuevoUsuario("profe", "Profe", "clave", 1);
		new UsuarioBean().nuevoUsuario("ana", "Ana", "secreta", 2);
		entrar("profe", "clave");
		// The parameters are replaced, but the session still holds profe's bean from entrar, and
		// that bean is what allows the deletion.
		parametros("operacion", "eliminar", "idUsuario", "ana");
		new Login().doPost(request, response);
		assertEquals("listar.jsp", pagina);
		assertEquals("Usuario eliminado correctamente", usuario().getMensaje2());
		assertNull(valor("SELECT idUsuario FROM usuario WHERE idUsuario = 'ana'"));

		// Repeating the same request finds no row and reports that.
		new Login().doPost(request, response);
		assertEquals("El usuario no esta registrado", usuario().getMensaje2());
	}

	@Test
	public void soloUnProfesorQueHaEntradoEliminaUsuarios() throws Exception {
		new UsuarioBean().nuevoUsuario("ana", "Ana", "secreta", 2);
		new UsuarioBean().nuevoUsuario("luis", "Luis", "clave", 2);
		parametros("operacion", "eliminar", "idUsuario", "luis");
		new Login().doPost(request, response);
		// With nobody logged in the request is refused. The next block shows that a logged-in type
		// 2 user is refused too, and both accounts remain.
		assertEquals("Solo un profesor que ha entrado puede eliminar usuarios", usuario().getMensaje2());

		entrar("ana", "secreta");
		parametros("operacion", "eliminar", "idUsuario", "luis");
		new Login().doPost(request, response);
		assertEquals("Solo un profesor que ha entrado puede eliminar usuarios", usuario().getMensaje2());
		assertEquals("2", valor("SELECT COUNT(*) FROM usuario"));
	}

	@Test
	public void buscarGuardaLaPalabraElegida() throws Exception {
		ejecutar("INSERT INTO buscador (palabra, significado) VALUES ('Didactica', 'Arte de enseñar'), ('Tutoria', 'Guia del alumno')");
		// palabra carries the id of the chosen row, not its text; id 2 is Tutoria because the
		// table was truncated first.
		parametros("operacion", "buscar", "palabra", "2");
		new Login().doPost(request, response);
		assertEquals("buscador.jsp", pagina);
		BuscadorBean b = (BuscadorBean) atributos.get("buscador");
		assertEquals(2, b.getIdPalabra());
		assertEquals("Tutoria", b.getPalabra(b.getIdPalabra()));
		assertEquals("Guia del alumno", b.getDefinicion(b.getIdPalabra()));

		// lo que lee buscador.jsp, con mas de las 100 palabras que cabian antes
		ejecutar("INSERT INTO buscador (palabra) SELECT CONCAT('p', seq) FROM seq_1_to_100");
		// With 102 words, index 101 is the last one inserted, p100.
		assertEquals("p100", new BuscadorBean().getPalabras()[101]);
	}
}
