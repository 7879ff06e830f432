/*
 * Runs leer.main against scripted standard input and checks the messages it prints: first for an
 * empty name, then for a missing path, then for the same temporary Java file given 39 times.
 */
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;

public class LeerTest {

	@Test
	public void cuentaLasLineasDeCodigoDeLosArchivos() throws Exception {
		File fuente = File.createTempFile("Ejemplo", ".java");
		// Nine lines, of which only class A {, int x; and } are neither blank nor comment lines.
		// The test expects 3 per copy, so 3 * 39 = 117 for the 39 copies.
		String codigo = "/* una linea */\n/**\n * bloque\n */\nclass A {\n\n\t// nota\n\tint x;\n}\n";
		Files.write(fuente.toPath(), codigo.getBytes(StandardCharsets.UTF_8));
		StringBuilder nombres = new StringBuilder("\nno/existe/Nada.java\n");
		for (int i = 0; i != 39; i++)
			nombres.append(fuente.getPath()).append('\n');

		InputStream entrada = System.in;
		PrintStream salida = System.out;
		ByteArrayOutputStream texto = new ByteArrayOutputStream();
		try {
			System.setIn(new ByteArrayInputStream(nombres.toString().getBytes(StandardCharsets.UTF_8)));
			System.setOut(new PrintStream(texto, true, "UTF-8"));
			leer.main(new String[0]);
		} finally {
			System.setIn(entrada);
			System.setOut(salida);
			fuente.delete();
		}
		String impreso = texto.toString("UTF-8");
		assertTrue(impreso.contains("No se escribio el nombre del archivo"));
		assertTrue(impreso.contains("El archivo no existe"));
		assertTrue(impreso, impreso.contains("El archivo tiene " + 3 * 39 + " lineas"));
	}
}
