/*
 * Takes a multipart upload, saves the file into a fixed folder, then reads the content behind the
 * ruta form field and inserts the saved file name with that content as text into the archivo
 * table. The read goes ahead only when ruta resolves to a path inside the upload folder. The
 * connection comes from Conexion.getConexion before parsing and is handed to Conexion.cerrar after
 * the insert attempt, and the HTML reply reports success or failure.
 */
package educacion;

import com.oreilly.servlet.MultipartRequest;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URL;
import java.net.URLConnection;
import java.sql.Connection;
import java.sql.PreparedStatement;

import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class subirArchivo2 extends HttpServlet {
	static final long serialVersionUID = 0;
	public void doPost(HttpServletRequest request,
                        HttpServletResponse response)
        throws IOException, ServletException {
    Connection con;
		Conexion.setURL("jdbc:mysql://localhost:3306/formacionprofesorado?user=root&password=CHANGE_ME");
		con = Conexion.getConexion();
    
    
    	    
    String clobData=null;
		String webTempPath = "C:/Documents and Settings/usuario/workspace/proyecto/educacion.war/data/";
		// The 5*1024*1024 limit allows 5,242,880 bytes; parsing happens here, outside the try, so
		// a failure here leaves doPost before any HTML is written.
		MultipartRequest mpr = new MultipartRequest(request,webTempPath,5*1024*1024,SubirArchivo.SIN_PAGINAS);
		String r= mpr.getParameter("ruta");
		System.out.println("r:"+r);
		// The name the file was saved under in the upload folder, or null if the form had no file
		// field called archivo.
		String nombre = mpr.getFilesystemName("archivo");

		String rutaArchivo = webTempPath + nombre;

		ServletOutputStream out = response.getOutputStream();
        response.setContentType("text/html");
        out.println("<html><head><title>Insert Clob To MySql Servlet</title></head>");
		        
	    try {
				  // solo se lee un archivo de la carpeta de subida
				  String carpeta = new File(webTempPath).getCanonicalPath() + File.separator;
				  // Spaces become %20 so the URI parses; a null ruta, a non-file URI or a path
				  // outside the folder throws, and the catch below answers with the error page.
				  if (!new File(new URI(r.replace(" ", "%20"))).getCanonicalPath().startsWith(carpeta))
					  throw new IOException("La ruta no esta en la carpeta de subida: " + r);
				  System.out.println("ahora vamos a la funcion getClobsAsString");
				  clobData = getClobsContentAsString(r);
				  System.out.println("ahora vamos a hacer el insertClob");
		      insertCLOB(con, nombre, clobData);
		      out.println("<body><h4>OK: inserted a new record with nombre=" + nombre +"</h4></body></html>");
		    } catch (Exception e) {
		      e.printStackTrace();
		      out.println("<body><h4>Error: No se ha insertado</h4></body></html>");
		    } finally {
		      Conexion.cerrar(con);
		    }
}
	
	
	public void insertCLOB(Connection con, String nombre, String fileContent) throws Exception{
		PreparedStatement pstmt = null;
			
		try{
	        pstmt = con.prepareStatement("insert into archivo(nombre, archivo) values (?, ?)");

	        pstmt.setString(1, nombre);
	      	// The content goes in as a string; the statement is closed here, while the connection
	      	// stays open for the caller to release.
	      	pstmt.setString(2, fileContent);
	        pstmt.executeUpdate();
		} finally{
			if (pstmt != null) pstmt.close();
		}
	}
	
public static String getClobsContentAsString(String urlAsString) throws Exception {
InputStream content = null;
        try {
	  System.out.println("Creamos el objeto url");
			URL url = new URL(urlAsString);
			System.out.println("Nos conectamos");
			URLConnection urlConn = url.openConnection();
			urlConn.connect();
			System.out.println("Conseguimos el content");
			content = urlConn.getInputStream();
		 
			final int BUFFER_SIZE = 1024;
			System.out.println("Creamos el output");
			ByteArrayOutputStream output = new ByteArrayOutputStream();
			byte[] buffer = new byte[BUFFER_SIZE];
			int length;
			System.out.println("Leemos el archivo");
			while ((length = content.read(buffer)) != -1) {
				output.write(buffer, 0, length);
			}
			System.out.println("Devolvemos el string ");
			// The whole content is held in memory and decoded with the platform default charset.
			return new String(output.toByteArray());
            
        } finally {
            if (content != null) content.close();
        }
    }

} //end class
