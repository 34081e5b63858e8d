/*
 * Reports whether the installer variable sys.confirmedUpdateInstallation is true. evaluate casts
 * the first two array entries to the context and screen, calls eval and wraps the boolean result.
 */
import com.install4j.api.context.InstallerContext;
import com.install4j.api.screens.InstallerScreen;
import com.install4j.runtime.installer.helper.Script;
import com.install4j.runtime.util.PrimitiveWrapper;

public class I4jScript_Internal_43 extends Script
{
  private static final long serialVersionUID = 1L;

  private boolean eval(InstallerContext context, InstallerScreen window) throws Exception
  {
    return context.getBooleanVariable("sys.confirmedUpdateInstallation");
  }

  protected Object evaluate(Object[] aParameters) throws Exception
  {
    return PrimitiveWrapper.wrap(eval((InstallerContext) aParameters[0], (InstallerScreen) aParameters[1]));
  }
}
