/*
 * Rejects a server data directory that equals the installation directory or lies inside it. Both
 * variables become absolute paths, and the installation path gets a trailing separator so that a
 * prefix test catches subdirectories. On a match it shows a warning, in German or English
 * depending on the default locale, and returns false.
 */
import com.install4j.api.Util;
import com.install4j.api.context.InstallerContext;
import com.install4j.api.screens.InstallerScreen;
import com.install4j.runtime.installer.helper.Script;
import com.install4j.runtime.util.PrimitiveWrapper;

import java.io.File;
import java.util.Locale;

public class I4jScript_Internal_49 extends Script {
  private static final long serialVersionUID = 1L;

  private boolean eval(InstallerContext context, InstallerScreen window) throws Exception {

    {

      //CHECKSTYLE:OFF (AvoidNestedBlocks)

      File serverDataDirFile = new File((String) context.getVariable("serverDataDir"));  
      // getAbsolutePath resolves a relative path against the working directory but leaves '..'
      // segments and symbolic links unresolved, so the comparison is purely textual.
      String serverDataDir = serverDataDirFile.getAbsolutePath(); 
       
      File installationDirFile = new File ((String) context.getVariable("sys.installationDir"));
      String installationDir = installationDirFile.getAbsolutePath();

      // only the directory itself or a path below it counts, not a sibling sharing the name prefix
      String installationDirPrefix = installationDir.endsWith(File.separator) ? installationDir : installationDir + File.separator;
      // Example: with installation dir /opt/app, /opt/app/data matches through the prefix
      // /opt/app/, while /opt/apps does not match.
      if (serverDataDir.equals(installationDir) || serverDataDir.startsWith(installationDirPrefix)) {
          String askMessage;
          if (Locale.getDefault().getLanguage().equals(Locale.GERMAN.getLanguage())) {
              askMessage = "Der Ordner darf nicht gleich oder ein Unterordner des Installations-Ordners sein: ";              
          } else {
              askMessage = "The datadir must not be same or a child of the installation dir: ";
          }
        
        Util.showWarningMessage(askMessage + installationDir);
        return false;
      }

      return true;
    }

  }

  protected Object evaluate(Object[] aParameters) throws Exception {
    return PrimitiveWrapper.wrap(eval((InstallerContext) aParameters[0], (InstallerScreen) aParameters[1]));
  }
}
