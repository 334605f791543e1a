// Stand-in for the IDE platform's application properties: keeps its values in a properties file.
package com.intellij.ide.util;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

public class PropertiesComponent {
  private final Properties values = new Properties();
  private final Path file;

  public PropertiesComponent(Path file) {
    this.file = file;
    if (Files.exists(file)) {
      try (Reader reader = Files.newBufferedReader(file)) {
        values.load(reader);
      } catch (IOException e) {
        throw new UncheckedIOException(e);
      }
    }
  }

  public boolean getBoolean(String name) {
    return Boolean.parseBoolean(values.getProperty(name));
  }

  /**
   * Unlike the platform, which saves later, this stub rewrites the whole file on each call.
   */
  public void setValue(String name, String value) {
    values.setProperty(name, value);
    try (Writer writer = Files.newBufferedWriter(file)) {
      values.store(writer, null);
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }
}
