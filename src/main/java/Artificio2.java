/*
 * Animates a click-triggered burst of 300 yellowish pixel particles starting at the mouse
 * position. Each frame clears the screen, then moves and draws every live particle. Particles
 * bounce off the left, right and top edges, speed up downward each frame, and clear their array
 * slot once below the bottom.
 */
import processing.core.PApplet;

public class Artificio2 extends PApplet {
	
	int num = 300;
	float raggio0;
	Artificio[] Arte = new Artificio[num];
	
	public void setup() {
		size(500, 500);
		frameRate(30);
		// Caps the starting speed: on the 500-pixel canvas, particles move at most 5 pixels per
		// frame.
		raggio0 = width*0.01f;
	}

	public void draw() {
		background(0);
		for (int i = 0; i < num; i++) {
			if (Arte[i] != null)
				Arte[i] = Arte[i].move();
			if (Arte[i] != null)
				Arte[i].draw();
		}
	}

	public void mousePressed() {
		inizia();
	}

	public void inizia() {
		for (int i = 0; i < num; i++)
			Arte[i] = new Artificio();
	}

	class Artificio {
		float xpos, ypos;
		float velX, velY;
		float colore;

		Artificio() {
			xpos = mouseX;
			ypos = mouseY;
			float angle = random(TWO_PI);
			float radius = random(raggio0);
			velX = radius * cos(angle);
			velY = radius * sin(angle);
			colore = color(205 + random(50), 205 + random(50), 0);
		}

		public void draw() {
			set(parseInt(xpos), parseInt(ypos), parseInt(colore));
		}

		// Returns null once the particle has fallen below the bottom edge.
		public Artificio move() {
			xpos += velX;
			ypos += velY;
			if (xpos < 0) {
				xpos *= -1;
				velX *= -1;
			} else if (xpos >= width) {
				// Mirrors the overshoot back inside, so 503 becomes 497 on a width of 500.
				xpos -= 2 * (xpos - width);
				velX *= -1;
			} else if (ypos <= 0) {
				ypos *= -1;
				velY *= -1;
			} else if (ypos > height) {
				return null;
			}

			velY += 0.1f;
			return this;
		}
	}//End Artificio

	public static void main(String[] args) {
		PApplet.main(new String[] { "--bgcolor=#F0F0F0", "Artificio2" });
	}
	 
}//ENd applet
