/*
 * Base class for the servlet tests. Before each test it empties every table through real JDBC,
 * then wires mocked request, session and dispatcher to two plain maps. A test sets parameters in
 * parametros, reads session state in atributos and finds the forwarded page in pagina. JUnit runs
 * this @Before ahead of any @Before in a subclass, so subclass fixtures insert into empty tables
 * whose auto-increment ids restart at 1. ejecutar and valor give tests direct SQL access, each on
 * its own short-lived connection.
 */
package educacion;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.RequestDispatcher;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.junit.Before;

/** Base de las pruebas: peticion, sesion y dispatcher simulados sobre la base de datos real, vaciada antes de cada prueba */
public abstract class PruebaServlet {
	static final String URL = "jdbc:mysql://localhost:3306/formacionprofesorado?user=root&password=CHANGE_ME";
	static final String[] TABLAS = {"usuario", "teoria", "estrategia", "evento", "tactica", "ejemplo", "buscador",
		"evaluacion", "pregunta", "eva_preg", "resultado", "archivo", "enlace"};

	/**
	 * These are instance fields, so each test method gets fresh mocks and maps.
	 */
	protected HttpServletRequest request = mock(HttpServletRequest.class);
	protected HttpServletResponse response = mock(HttpServletResponse.class);
	protected HttpSession session = mock(HttpSession.class);
	protected Map<String, String> parametros = new HashMap<>();
	protected Map<String, Object> atributos = new HashMap<>();
	/** pagina a la que despacha el servlet */
	protected String pagina;

	@Before
	public void preparar() throws Exception {
		for (String tabla : TABLAS)
			ejecutar("TRUNCATE TABLE " + tabla);
		RequestDispatcher dispatcher = mock(RequestDispatcher.class);
		// Only getSession(true) is stubbed; any other getSession call returns Mockito's default,
		// null.
		when(request.getSession(true)).thenReturn(session);
		// Parameters missing from the map come back as null, as they would from a real request.
		when(request.getParameter(anyString())).thenAnswer(i -> parametros.get(i.getArgument(0)));
		// Records the requested path in pagina and returns a dispatcher whose forward and include
		// do nothing, so the servlet returns normally.
		when(request.getRequestDispatcher(anyString())).thenAnswer(i -> {
			pagina = i.getArgument(0);
			return dispatcher;
		});
		when(session.getAttribute(anyString())).thenAnswer(i -> atributos.get(i.getArgument(0)));
		// setAttribute writes into atributos, so beans the servlet stores are visible to the test
		// and to later calls in the same test.
		doAnswer(i -> atributos.put(i.getArgument(0), i.getArgument(1))).when(session).setAttribute(anyString(), any());
	}

	/** deja en la peticion solo los parametros dados por pares nombre, valor */
	protected void parametros(String... pares) {
		parametros.clear();
		// An odd number of arguments fails with ArrayIndexOutOfBoundsException on the last name.
		for (int i = 0; i < pares.length; i += 2)
			parametros.put(pares[i], pares[i + 1]);
	}

	protected static void ejecutar(String consulta, Object... valores) throws SQLException {
		// try-with-resources closes the connection, and with it the statement, even when execution
		// throws.
		try (Connection con = DriverManager.getConnection(URL)) {
			preparada(con, consulta, valores).execute();
		}
	}

	/** primera columna de la primera fila, o null si no hay filas */
	protected static String valor(String consulta, Object... valores) throws SQLException {
		try (Connection con = DriverManager.getConnection(URL)) {
			ResultSet rs = preparada(con, consulta, valores).executeQuery();
			// getString also returns null when the first column is SQL NULL, so null does not
			// always mean there were no rows.
			return rs.next() ? rs.getString(1) : null;
		}
	}

	private static PreparedStatement preparada(Connection con, String consulta, Object... valores) throws SQLException {
		PreparedStatement ps = con.prepareStatement(consulta);
		for (int i = 0; i != valores.length; i++)
			ps.setObject(i + 1, valores[i]);
		return ps;
	}
}
