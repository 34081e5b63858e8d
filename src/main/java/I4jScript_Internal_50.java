/*
 * Validates port text from a form field. It passes only when the text parses as an integer from 1
 * to 65535; otherwise it shows an "Incorrect Port" warning and returns false.
 */
import com.install4j.api.Util;
import com.install4j.api.context.InstallerContext;
import com.install4j.api.formcomponents.FormComponent;
import com.install4j.api.formcomponents.FormEnvironment;
import com.install4j.runtime.installer.helper.Script;
import com.install4j.runtime.util.PrimitiveWrapper;

public class I4jScript_Internal_50 extends Script {
  private static final long serialVersionUID = 1L;
  
  private boolean eval(InstallerContext context, FormComponent formComponent, FormEnvironment form, boolean value, String portText) throws Exception {
    // Null or non-numeric text lands in the empty catch and reaches the warning, just as
    // out-of-range numbers such as 0 or 70000 do.
    try {
      int  port = Integer.parseInt(portText);
      if (port >= 1 && port <= 65535) {
        return true;
      }
    } catch(Exception e) {        
    }
    
    Util.showWarningMessage("Incorrect Port");
    return false;
  }
  
  protected Object evaluate(Object[] aParameters) throws Exception {
    return PrimitiveWrapper.wrap(eval((InstallerContext) aParameters[0], (FormComponent) aParameters[1], (FormEnvironment) aParameters[2], (Boolean) aParameters[3], (String) aParameters[4]));
  }
}
