/*
 * Counts the lines of code in Java files named on standard input. It asks for up to 41 names and
 * stops early when input ends. Blank lines, lines starting with // and lines inside block comments
 * are skipped. The single total in con covers every file read and is printed once at the end.
 */
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;

class leer {

	public static void main(String [] args) throws IOException {

        int con = 0;

        BufferedReader entrada = new BufferedReader ( new InputStreamReader (System.in) );

        for (int fin=41; fin != 0; fin--) {

        	System.out.println("Escribe el nombre completo o ruta del archivo [.java]: ");

        	String fichero = entrada.readLine();

        	// la entrada se ha acabado antes de los 41 nombres
        	if (fichero == null)
        		break;

        	fichero = fichero.trim();

        	boolean enComentario = false;

        	if (fichero.length() == 0)

        		System.out.println("No se escribio el nombre del archivo");

        	else {

        		File nuevo = new File ( fichero );

        		if ( nuevo.exists() ) {

        			BufferedReader reader = new BufferedReader ( new FileReader (fichero) );

        			String linea = reader.readLine();

        			while( linea != null ) {
        				// las lineas vacias no se cuentan
        				if ( linea.trim().length() == 0 ) {
        					linea = reader.readLine();
        					continue;
        				}

        				if ( linea.trim().startsWith("//") ) {
        					linea = reader.readLine();
        					continue;
        				}

        				if ( linea.trim().startsWith("/") )
        					enComentario = true;

        				if ( linea.trim().endsWith("/") ) {
        					enComentario = false;
        					linea = reader.readLine();
        					continue;
        				}

        				if ( enComentario == true ) {
        					linea = reader.readLine();
        					continue;
        				}

        				con = con + 1;

        				linea = reader.readLine();
        			}

        			reader.close();

        		}

        		else
        			System.out.println("El archivo no existe");
        	}

        }

        System.out.println ("El archivo tiene " + con + " lineas ");

	}

}
