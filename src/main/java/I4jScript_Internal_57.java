/*
 * Returns true when Util.isWindowsInstaller reports false during uninstallation. evaluate casts
 * the first two parameters to the uninstaller context and action, calls eval and wraps the
 * boolean.
 */
import com.install4j.api.Util;
import com.install4j.api.actions.UninstallAction;
import com.install4j.api.context.UninstallerContext;
import com.install4j.runtime.installer.helper.Script;
import com.install4j.runtime.util.PrimitiveWrapper;

public class I4jScript_Internal_57 extends Script
{
    private static final long serialVersionUID = 1L;

    private boolean eval(UninstallerContext context, UninstallAction action) throws Exception
    {
        if (!Util.isWindowsInstaller())
        {
            return true;
        }
        return false;
    }

    protected Object evaluate(Object[] aParameters) throws Exception
    {
        return PrimitiveWrapper.wrap(eval((UninstallerContext) aParameters[0], (UninstallAction) aParameters[1]));
    }
}
