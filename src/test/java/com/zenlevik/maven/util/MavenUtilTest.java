package com.zenlevik.maven.util;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import org.junit.jupiter.api.Test;
import org.maven.ide.components.pom.Dependency;

class MavenUtilTest
{
	@Test
	void getDependenciesParsesEntriesAndLeavesOutBadOnes()
	{
		List<Dependency> dependencies = List.copyOf(MavenUtil.getDependencies(" g/a/1.0;;x/y;junit/junit/4.13.2/test/tests/z ", "lib", null));
		assertEquals(2, dependencies.size());
		Dependency first = dependencies.get(0), second = dependencies.get(1);
		assertEquals(List.of("g", "a", "1.0"), List.of(first.getGroupId(), first.getArtifactId(), first.getVersion()));
		assertNull(first.getClassifier());
		assertEquals(List.of("junit", "test", "tests"), List.of(second.getArtifactId(), second.getScope(), second.getClassifier()));
		assertNull(MavenUtil.getDependencies("  ", "lib", null));
	}
}
