/*
 * Checks that the license was accepted before the user may leave the screen. In an interactive run
 * it shows a localized warning when isLicenseChecked is false and returns that flag. Unattended
 * runs always pass.
 */
import com.install4j.api.Util;
import com.install4j.api.context.InstallerContext;
import com.install4j.api.formcomponents.FormEnvironment;
import com.install4j.api.screens.InstallerScreen;
import com.install4j.runtime.installer.helper.Script;
import com.install4j.runtime.util.PrimitiveWrapper;

public class I4jScript_Internal_45 extends Script
{
  private static final long serialVersionUID = 1L;

  private boolean eval(InstallerContext context, InstallerScreen window, FormEnvironment form) throws Exception
  {
    final boolean isLicenseChecked = context.getBooleanVariable("isLicenseChecked");

    if (!isLicenseChecked && !context.isUnattended())
    {
      Util.showWarningMessage(context.getMessage("CheckLicense.isNotCheckedMessage"));
    }

    // An unattended run returns true even when the flag is false, so no dialog waits for a user
    // who is not there.
    if (context.isUnattended())
    {
      return true;
    }
    return isLicenseChecked;
  }

  protected Object evaluate(Object[] aParameters) throws Exception
  {
    return PrimitiveWrapper.wrap(eval((InstallerContext) aParameters[0], (InstallerScreen) aParameters[1], (FormEnvironment) aParameters[2]));
  }
}
