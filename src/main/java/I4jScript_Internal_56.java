/*
 * Gives true whenever Util.isWindowsInstaller is false and false on Windows. evaluate unpacks the
 * installer context and action from the parameter array, calls eval and wraps the result.
 */
import com.install4j.api.Util;
import com.install4j.api.actions.InstallAction;
import com.install4j.api.context.InstallerContext;
import com.install4j.runtime.installer.helper.Script;
import com.install4j.runtime.util.PrimitiveWrapper;

public class I4jScript_Internal_56 extends Script
{
    private static final long serialVersionUID = 1L;

    private boolean eval(InstallerContext context, InstallAction action) throws Exception
    {
        if (!Util.isWindowsInstaller())
        {
            return true;
        }
        return false;
    }

    protected Object evaluate(Object[] aParameters) throws Exception
    {
        return PrimitiveWrapper.wrap(eval((InstallerContext) aParameters[0], (InstallAction) aParameters[1]));
    }
}
