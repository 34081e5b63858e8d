/*
 * Sets the wizard's Next button enabled state from the boolean passed as the fourth parameter, not
 * from a stored variable. evaluate casts the four parameters, runs eval and returns null.
 */
import com.install4j.api.context.InstallerContext;
import com.install4j.api.formcomponents.FormComponent;
import com.install4j.api.formcomponents.FormEnvironment;
import com.install4j.runtime.installer.helper.Script;

public class I4jScript_Internal_46 extends Script {
  private static final long serialVersionUID = 1L;

  private void eval(InstallerContext context, FormComponent formComponent, FormEnvironment form, boolean isLicenseChecked) throws Exception {
    if (isLicenseChecked) {
      	context.getWizardContext().setNextButtonEnabled(true);
    } else {
      context.getWizardContext().setNextButtonEnabled(false);        
    }

  }

  protected Object evaluate(Object[] aParameters) throws Exception {
    // The Boolean cast is unboxed into eval's primitive parameter, so a null fourth entry throws a
    // NullPointerException.
    this.eval((InstallerContext) aParameters[0], (FormComponent) aParameters[1], (FormEnvironment) aParameters[2], (Boolean) aParameters[3]);
    return null;
  }
}
