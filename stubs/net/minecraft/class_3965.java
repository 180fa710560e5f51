// Stand-in for the game's BlockHitResult (class_3965): the block a player's use aims at.
package net.minecraft;

public record class_3965(class_2338 blockPos) {
}
