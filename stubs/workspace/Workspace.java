// A plain stand-in for the Eclipse workspace (the host): a project is a folder. Answers only the
// calls that the code makes.
package workspace;

import java.io.File;
import java.lang.reflect.*;
import java.nio.file.Files;
import org.eclipse.core.resources.*;
import org.eclipse.core.runtime.*;
import org.eclipse.jdt.core.IJavaProject;

/**
 * A project is a folder behind a java.lang.reflect.Proxy; unlike Eclipse, every method but the few
 * named here throws UnsupportedOperationException, and hasNature just looks for the nature tag in
 * the .project text.
 */
public class Workspace
{
	public static IProject project(File folder)
	{
		return proxy(IProject.class, (self, method, args) -> switch (method.getName())
		{
			case "getName" -> folder.getName();
			case "getProject" -> self;
			case "getFile" -> file((IProject) self, new File(folder, (String) args[0]));
			case "hasNature" -> hasNature(folder, (String) args[0]);
			default -> throw new UnsupportedOperationException(method.getName());
		});
	}

	public static IJavaProject javaProject(IProject project)
	{
		return proxy(IJavaProject.class, (self, method, args) -> switch (method.getName())
		{
			case "getProject" -> project;
			default -> throw new UnsupportedOperationException(method.getName());
		});
	}

	private static IFile file(IProject project, File file)
	{
		return proxy(IFile.class, (self, method, args) -> switch (method.getName())
		{
			case "getProject" -> project;
			case "isAccessible" -> file.exists();
			case "getLocation" -> Path.fromOSString(file.getAbsolutePath());
			default -> throw new UnsupportedOperationException(method.getName());
		});
	}

	private static boolean hasNature(File folder, String id) throws Exception
	{
		if (!folder.isDirectory())
		{
			throw new CoreException(new Status(IStatus.ERROR, "workspace", "Project " + folder.getName() + " does not exist"));
		}
		File description = new File(folder, ".project");
		return description.isFile() && Files.readString(description.toPath()).contains("<nature>" + id + "</nature>");
	}

	private static <T> T proxy(Class<T> type, InvocationHandler handler)
	{
		return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, handler));
	}
}
