/*
 * Tests file upload and removal through SubirArchivo, subirArchivo2 and Subir, feeding each a
 * hand-built multipart body. SubirArchivo is expected to save an upload both under SUBIDOS and
 * under the data folder of DESPLIEGUE, and to record the deploy path in archivo. subirArchivo2
 * gets a file URL in the ruta field, stores that file's text in the archivo column and prints its
 * verdict to the response stream, which is captured in salida. The folders stay on disk across
 * tests and the table truncation does not empty them, so tests delete the files they create.
 */
package educacion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.servlet.ReadListener;
import javax.servlet.ServletConfig;
import javax.servlet.ServletInputStream;
import javax.servlet.ServletOutputStream;
import javax.servlet.WriteListener;

import org.junit.Before;
import org.junit.Test;

public class SubirArchivoTest extends PruebaServlet {
	static final String SUBIDOS = "C:/Documents and Settings/equipo/usuario/workspace/proyecto/educacion.war/data/";
	static final String DESPLIEGUE = "C:/programa/jboss-4.0.5.GA/server/default/deploy/educacion.war/";
	static final String SUBIDOS2 = "C:/Documents and Settings/usuario/workspace/proyecto/educacion.war/data/";

	private ByteArrayOutputStream salida = new ByteArrayOutputStream();

	@Before
	public void carpetas() throws Exception {
		// mkdirs creates any missing parents and does nothing for folders that already exist.
		new File(SUBIDOS).mkdirs();
		new File(DESPLIEGUE).mkdirs();
		new File(SUBIDOS2).mkdirs();
		// Every byte the servlet writes lands in salida, which accumulates over all posts in one
		// test.
		when(response.getOutputStream()).thenReturn(new ServletOutputStream() {
			public void write(int b) {
				salida.write(b);
			}
			public boolean isReady() {
				return true;
			}
			public void setWriteListener(WriteListener l) {
			}
		});
	}

	/** peticion multipart con el campo ruta y el fichero archivo */
	private void multipart(String ruta, String nombre, String contenido) throws Exception {
		String limite = "limite123";
		// CRLF line ends and the --limite-- closing line follow the multipart/form-data layout.
		// The ruta field comes first, then the file part named archivo.
		String cuerpo = "--" + limite + "\r\nContent-Disposition: form-data; name=\"ruta\"\r\n\r\n" + ruta + "\r\n"
			+ "--" + limite + "\r\nContent-Disposition: form-data; name=\"archivo\"; filename=\"" + nombre + "\"\r\n"
			+ "Content-Type: text/plain\r\n\r\n" + contenido + "\r\n--" + limite + "--\r\n";
		ByteArrayInputStream entrada = new ByteArrayInputStream(cuerpo.getBytes(StandardCharsets.UTF_8));
		when(request.getContentType()).thenReturn("multipart/form-data; boundary=" + limite);
		// cuerpo.length() counts chars, which equals the byte length only while the body is ASCII,
		// as it is in every call here.
		when(request.getContentLength()).thenReturn(cuerpo.length());
		when(request.getInputStream()).thenReturn(new ServletInputStream() {
			public int read() {
				return entrada.read();
			}
			public boolean isFinished() {
				// Reports finished once the buffer is drained; read returns -1 from then on.
				return entrada.available() == 0;
			}
			public boolean isReady() {
				return true;
			}
			public void setReadListener(ReadListener l) {
			}
		});
	}

	private void subirArchivo(String nombre, String contenido) throws Exception {
		multipart("", nombre, contenido);
		SubirArchivo servlet = new SubirArchivo();
		// SubirArchivo is initialised with a mocked config before use, unlike the other servlets
		// in these tests.
		servlet.init(mock(ServletConfig.class));
		servlet.doPost(request, response);
	}

	@Test
	public void subirYBajarUnArchivo() throws Exception {
		subirArchivo("apuntes.txt", "hola");
		assertEquals("subir.jsp", pagina);
		File subido = new File(SUBIDOS + "apuntes.txt");
		File desplegado = new File(DESPLIEGUE + "data/apuntes.txt");
		assertEquals("hola", new String(Files.readAllBytes(desplegado.toPath()), StandardCharsets.UTF_8));
		assertTrue(subido.exists());
		// After truncation the row has idArchivo 1 and holds the name and the deploy copy's path.
		assertEquals("apuntes.txt " + DESPLIEGUE + "data/apuntes.txt", valor("SELECT CONCAT_WS(' ', nombre, ruta) FROM archivo WHERE idArchivo = 1"));

		parametros("operacion", "bajarArchivo", "id", "1");
		// bajarArchivo with id 1 is expected to delete both copies and the row.
		new Subir().doPost(request, response);
		assertFalse(subido.exists());
		assertFalse(desplegado.exists());
		assertNull(valor("SELECT nombre FROM archivo"));
	}

	@Test
	public void unaPaginaJspSeGuardaComoTexto() throws Exception {
		subirArchivo("pagina.jsp", "hola");
		// delete() returning true proves the .txt copy exists and also cleans it up. The upload
		// keeps its name with .txt appended, and no .jsp copy is made.
		assertTrue(new File(DESPLIEGUE + "data/pagina.jsp.txt").delete());
		assertTrue(new File(SUBIDOS + "pagina.jsp.txt").delete());
		assertFalse(new File(DESPLIEGUE + "data/pagina.jsp").exists());
		assertEquals("pagina.jsp.txt", valor("SELECT nombre FROM archivo"));

		// ruta points at SUBIDOS2/pagina.jsp.txt, the name under which the test then expects the
		// upload to be saved.
		multipart("file:" + new File(SUBIDOS2).getAbsolutePath() + "/pagina.jsp.txt", "pagina.jsp", "hola");
		new subirArchivo2().doPost(request, response);
		assertTrue(new File(SUBIDOS2 + "pagina.jsp.txt").delete());
		assertEquals("hola", valor("SELECT archivo FROM archivo WHERE idArchivo = 2"));
	}

	@Test
	public void guardarElTextoDeUnArchivo() throws Exception {
		multipart("file:" + new File(SUBIDOS2).getAbsolutePath() + "/texto.txt", "texto.txt", "linea uno\nlinea dos");
		new subirArchivo2().doPost(request, response);
		assertTrue(salida.toString("UTF-8").contains("OK: inserted a new record with nombre=texto.txt"));
		assertEquals("linea uno\nlinea dos", valor("SELECT archivo FROM archivo WHERE nombre = 'texto.txt'"));
	}

	@Test
	public void unaRutaQueNoSeLeeOFueraDeLaCarpetaNoSeGuarda() throws Exception {
		// ruta names no-existe.txt while the upload is called texto.txt, so the path given does
		// not match the uploaded file.
		multipart("file:" + new File(SUBIDOS2).getAbsolutePath() + "/no-existe.txt", "texto.txt", "x");
		new subirArchivo2().doPost(request, response);
		assertTrue(salida.toString("UTF-8").contains("Error: No se ha insertado"));

		// This file exists but lies outside SUBIDOS2. salida still holds the first post's output,
		// so the check below covers both posts, and neither may insert.
		File fuera = File.createTempFile("texto", ".txt");
		multipart(fuera.toURI().toString(), "texto.txt", "x");
		new subirArchivo2().doPost(request, response);
		fuera.delete();
		assertFalse(salida.toString("UTF-8").contains("OK: inserted"));
		assertNull(valor("SELECT nombre FROM archivo"));
	}
}
