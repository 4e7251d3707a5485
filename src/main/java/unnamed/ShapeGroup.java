package unnamed;

import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;

public class ShapeGroup {
  public List<ShapeContent> contents = new ArrayList<>();

  public void addContent(ShapeContent content) {
    contents.add(content);
  }

  public void applyTo(Path outPath) {
    for (int i = contents.size() - 1 ; i >= 0 ; i--) {
      PathContentApplier.apply(outPath, contents.get(i));
    }
  }
}
