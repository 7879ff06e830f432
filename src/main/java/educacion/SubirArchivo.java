package educacion;

import com.oreilly.servlet.MultipartRequest;
import com.oreilly.servlet.multipart.FileRenamePolicy;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**clase para subir un archivo al servidor*/
public class  SubirArchivo extends HttpServlet{
	static final long serialVersionUID = 0;
	/** Ruta temporal donde se guardan los ficheros del usuario */
	private String webTempPath;
	private String webTempPath2;
	/** los archivos que el servidor ejecutaria como paginas (.jsp y parecidos) se guardan
	 * con .txt al final, para que se sirvan como texto y no se ejecuten */
	static final FileRenamePolicy SIN_PAGINAS = f -> f.getName().matches("(?i).+\\.(jsp[xf]?|xsp)[. ]*") ? new File(f.getPath() + ".txt") : f;
	
	/** realiza la inicializacion del Servlet, asignando la ruta donde
	 * se guardan los ficheros subidos por el usuario en el servidor
	 * de pruebas y la ruta de destino en el servidor JBoss*/
	public void init(){
		webTempPath = "C:/Documents and Settings/equipo/usuario/workspace/proyecto/educacion.war/data/";
		webTempPath2 = "C:/programa/jboss-4.0.5.GA/server/default/deploy/educacion.war/data/";	
	}
	
	/** Las peticiones GET se redirigen al metodo doPost()
	 */
	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		doPost(request, response);
	}
	
	/** Realiza la subida del archivo al servidor web.
	 */
	protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		/** Se crea MultipartRequest que se usara para manejar la subida de ficheros */
		MultipartRequest mpr = new MultipartRequest(request, webTempPath, 5 * 1024 * 1024, SIN_PAGINAS);
		/** Obtención del archivo */
		String nombre=mpr.getFilesystemName("archivo");
		SubirBean s=new SubirBean();
		/**insertamos el archivo en el campo url de archivo, le añadimos nombre un parametro*/
		String ruta=webTempPath2+nombre;
		s.subirArchivo(nombre,ruta);
		/**ahora vamos a subir en el JBOSS*/
		File origen=new File(webTempPath);
		File destino=new File(webTempPath2);
		/**copiamos el directorio de original a destino para que se cargue*/
		copyDirectory(origen, destino);
		/**hay se redirige le ponemos el siguiente jsp*/
		RequestDispatcher dispatcher = request.getRequestDispatcher("subir.jsp");
		dispatcher.forward(request, response);
	}
	
	/**copia un directorio de forma recursiva*/
	private void copyDirectory(File rutaOrigen, File rutaDestino) throws IOException {
        if (rutaOrigen.isDirectory()) {
            if (!rutaDestino.exists()) {
            	rutaDestino.mkdir();
            }
            
            String[] children = rutaOrigen.list();
            for (int i=0; i<children.length; i++) {
                copyDirectory(new File(rutaOrigen, children[i]), new File(rutaDestino, children[i]));
            }
        }else{
            copy(rutaOrigen, rutaDestino);
        }
    }
    
	/**copia un archivo*/
    private void copy(File rutaOrigen, File rutaDestino) throws IOException {
       
    	//leemos y guardamos la salida; los flujos se cierran al terminar, tambien si hay un error
        try (InputStream in = new FileInputStream(rutaOrigen);
            OutputStream out = new FileOutputStream(rutaDestino)) {

        // Transferencia de bytes a traves del buffer
        byte[] buf = new byte[1024];
        int len;
        while ((len = in.read(buf)) > 0) {
            out.write(buf, 0, len);
        }
        }
    }
}
