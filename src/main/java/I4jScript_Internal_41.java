/*
 * Returns the compile-time value of project.serverDataDir. evaluate casts the first two array
 * entries to the installer context and action, calls eval and passes the result through
 * PrimitiveWrapper.wrap.
 */
import com.install4j.api.actions.InstallAction;
import com.install4j.api.context.InstallerContext;
import com.install4j.runtime.installer.helper.Script;
import com.install4j.runtime.util.PrimitiveWrapper;

public class I4jScript_Internal_41 extends Script {
  private static final long serialVersionUID = 1L;

  private Object eval(InstallerContext context, InstallAction action) throws Exception {
    return context.getCompilerVariable("project.serverDataDir");
  }

  protected Object evaluate(Object[] aParameters) throws Exception {
    return PrimitiveWrapper.wrap(eval((InstallerContext) aParameters[0], (InstallAction) aParameters[1]));
  }
}
