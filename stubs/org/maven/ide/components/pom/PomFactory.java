// Stands in for m2eclipse's PomFactory.
package org.maven.ide.components.pom;

public class PomFactory
{
	public static final PomFactory eINSTANCE = new PomFactory();

	public Dependency createDependency()
	{
		return new Dependency();
	}
}
