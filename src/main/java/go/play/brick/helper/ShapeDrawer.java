/*
 * Static drawing helpers for a libGDX ShapeRenderer, plus vertex generation for regular polygons.
 * The fill methods for circles and rectangles begin and end their own batch. fillPolygon and the
 * draw methods only issue shapes, so the caller must already have begun the renderer.
 * regularPolygon returns polygon vertices as a flat x, y array; offsetPolygon shifts that array,
 * and fillPolygon fans it into triangles.
 */
package go.play.brick.helper;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.badlogic.gdx.math.Rectangle;

public class ShapeDrawer {

  private static double quarterTurn = Math.PI / 2.0;

  public static void fillBall(ShapeRenderer shapeRenderer, float x, float y, float radius) {
    fillCircle(shapeRenderer, Constants.highlightColor, x, y, radius);
    // A shadow circle of half the radius is drawn over the highlight circle, leaving a ring with a
    // dark centre.
    fillCircle(shapeRenderer, Constants.shadowColor, x, y, radius / 2f);
  }

  public static void fillCircle(ShapeRenderer shapeRenderer, Color color, float x, float y, float radius) {
    // Blending lets colours with alpha below one show what lies underneath. It stays enabled after
    // the call returns.
    Gdx.gl.glEnable(GL20.GL_BLEND);
    Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
    shapeRenderer.begin(ShapeType.Filled);
    shapeRenderer.setColor(color);
    shapeRenderer.circle(x, y, radius);
    shapeRenderer.end();
  }

  public static void fillRect(ShapeRenderer shapeRenderer, Color color, float x, float y, float width, float height) {
    // Unlike fillCircle, this sets up no blending, so whatever blend state is current applies.
    shapeRenderer.begin(ShapeType.Filled);
    shapeRenderer.setColor(color);
    shapeRenderer.rect(x, y, width, height);
    shapeRenderer.end();
  }

  public static void fillRectangle(ShapeRenderer shapeRenderer, Color color, Rectangle rect) {
    fillRect(shapeRenderer, color, rect.x, rect.y, rect.width, rect.height);
  }

  public static void fillPolygon(ShapeRenderer shapeRenderer, float[] vertices, float cX, float cY) {
    // Each edge and the centre point form one triangle, and the last edge wraps back to the first
    // vertex. For example, a square's four vertices give four triangles meeting at (cX, cY).
    for (int i = 0; i < vertices.length / 2; i++) {
      if (i == vertices.length / 2 - 1)
        shapeRenderer.triangle(vertices[i * 2], vertices[i * 2 + 1], vertices[0], vertices[1], cX, cY);
      else {
        shapeRenderer.triangle(vertices[i * 2], vertices[i * 2 + 1], vertices[i * 2 + 2], vertices[i * 2 + 3], cX, cY);
      }
    }
  }

  public static float[] offsetPolygon(float cX, float cY, float radius, int n) {
    float[] vertices = regularPolygon(radius, n);
    for (int i = 0; i < vertices.length; i++) {
      // Even indices hold x values and get cX added; odd indices hold y values and get cY added.
      vertices[i] += i % 2 == 0 ? cX : cY;
    }
    return vertices;
  }

  // vertices of a regular n-gon around the origin, rotated by a quarter turn
  public static float[] regularPolygon(float radius, int n) {
    float[] vertices = new float[n * 2];

    // Each vertex sits one step of alpha around the circle; for example, n = 6 gives steps of 60
    // degrees.
    double alpha = (2 * Math.PI) / n;

    for (int i = 0; i < n; i++) {
      double x = radius * Math.sin(alpha * i);
      double y = radius * Math.cos(alpha * i);

      // These lines turn (x, y) into (-x, y), so vertex i lies at angle 90 degrees plus i times
      // alpha, starting at (0, radius) and going counter-clockwise. Example: a square of radius 1
      // gives about (0, 1), (-1, 0), (0, -1) and (1, 0).
      vertices[i * 2] = (float) (Math.cos(quarterTurn) * y - Math.sin(quarterTurn) * x);
      vertices[i * 2 + 1] = (float) (x * Math.cos(quarterTurn) + y * Math.sin(quarterTurn));
    }

    return vertices;
  }

  public static void drawBall(ShapeRenderer shapeRenderer, float x, float y, float radius) {
    drawBallColor(shapeRenderer, Constants.highlightColor, x, y, radius);
  }

  public static void drawBallColor(ShapeRenderer shapeRenderer, Color color, float x, float y, float radius) {
    drawCircle(shapeRenderer, color, x, y, radius);
    drawCircle(shapeRenderer, Constants.shadowColor, x, y, radius / 2f);
  }

  public static void drawCircle(ShapeRenderer shapeRenderer, Color color, float x, float y, float radius) {
    // This does not begin or end the renderer. The caller must have begun it, and the shape type
    // chosen there decides whether the circle is filled or outlined.
    shapeRenderer.setColor(color);
    shapeRenderer.circle(x, y, radius);
  }
}
