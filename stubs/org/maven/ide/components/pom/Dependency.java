// Stands in for m2eclipse's POM Dependency: a maven-model Dependency.
package org.maven.ide.components.pom;

public class Dependency extends org.apache.maven.model.Dependency
{
}
