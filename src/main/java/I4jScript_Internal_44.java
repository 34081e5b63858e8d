/*
 * Enables the wizard's Next button when the installer variable isLicenseChecked is true and
 * disables it otherwise. evaluate casts the three parameters, runs eval and returns null, since
 * the script yields no value.
 */
import com.install4j.api.context.InstallerContext;
import com.install4j.api.formcomponents.FormEnvironment;
import com.install4j.api.screens.InstallerScreen;
import com.install4j.runtime.installer.helper.Script;

public class I4jScript_Internal_44 extends Script {
  private static final long serialVersionUID = 1L;

  private void eval(InstallerContext context, InstallerScreen window, FormEnvironment form) throws Exception {
    final boolean isLicenseChecked = context.getBooleanVariable("isLicenseChecked");

    // Each call sets the button state explicitly in both cases, so the outcome depends only on the
    // variable's current value.
    if (isLicenseChecked) {
      	context.getWizardContext().setNextButtonEnabled(true);
    } else {
      context.getWizardContext().setNextButtonEnabled(false);        
    }

  }

  protected Object evaluate(Object[] aParameters) throws Exception {
    this.eval((InstallerContext) aParameters[0], (InstallerScreen) aParameters[1], (FormEnvironment) aParameters[2]);
    return null;
  }
}
